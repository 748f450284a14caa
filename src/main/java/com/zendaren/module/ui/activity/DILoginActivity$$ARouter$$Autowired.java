/*
 * ARouter calls inject with the routed DILoginActivity; it copies the target string extra into the
 * public field, or null when the intent has none.
 */
package com.zendaren.module.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the routed fields of DILoginActivity from its launch intent.
 */
public class DILoginActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    DILoginActivity substitute = (DILoginActivity)target;
    substitute.target = substitute.getIntent().getStringExtra("target");
  }
}
