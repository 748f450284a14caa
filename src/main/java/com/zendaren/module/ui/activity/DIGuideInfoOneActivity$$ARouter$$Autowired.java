/*
 * Injects the "nickName" and "targetPath" intent extras into a DIGuideInfoOneActivity when ARouter
 * injection runs for it.
 */
package com.zendaren.module.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DIGuideInfoOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DIGuideInfoOneActivity substitute = (DIGuideInfoOneActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
    // Absent extras leave these fields null.
    substitute.targetPath = substitute.getIntent().getStringExtra("targetPath");
  }
}
