/*
 * Injects the "formPath" intent extra into a DIBirthRecordActivity when ARouter injection runs for
 * it; only string extras are read.
 */
package com.zendaren.module.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DIBirthRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DIBirthRecordActivity substitute = (DIBirthRecordActivity)target;
    // If the extra is absent this is null, which the activity treats like an empty path.
    substitute.formPath = substitute.getIntent().getStringExtra("formPath");
  }
}
