/*
 * Copies the detailType and recordId string extras from the launching Intent into the matching
 * public fields of a DIRecordDetailActivity passed as target. A missing extra leaves that field
 * null.
 */
package com.zendaren.module.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DIRecordDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    DIRecordDetailActivity substitute = (DIRecordDetailActivity)target;
    substitute.detailType = substitute.getIntent().getStringExtra("detailType");
    substitute.recordId = substitute.getIntent().getStringExtra("recordId");
  }
}
