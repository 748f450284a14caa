/*
 * Copies the businessId string extra from the launching Intent into the public field of a
 * DISignResultActivity passed as target. A missing extra leaves it null.
 */
package com.zendaren.module.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DISignResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DISignResultActivity substitute = (DISignResultActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
  }
}
