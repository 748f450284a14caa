/*
 * ARouter calls inject with the routed activity, which is cast and given the nickName and
 * targetPath string extras. Any extra the intent lacks leaves its field null.
 */
package com.zendaren.module.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the routed fields of DIGuideInfoTwoActivity from its launch intent.
 */
public class DIGuideInfoTwoActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    DIGuideInfoTwoActivity substitute = (DIGuideInfoTwoActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
    substitute.targetPath = substitute.getIntent().getStringExtra("targetPath");
  }
}
