/*
 * Fills the autowired fields of DIMyVowDetailActivity: inject casts the target, looks up the
 * router's SerializationService and copies the "id" string extra from the launching intent into
 * id, which stays null if the extra is absent.
 */
package com.zendaren.module.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DIMyVowDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DIMyVowDetailActivity substitute = (DIMyVowDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
