/*
 * Runs the sign draw flow. A shake or the view model's refreshEvent starts a draw that shows a
 * shake dialog, vibrates, and asks the view model to load a result one second later. The result
 * arrives through signResultEvent and fills a reused result dialog. Its commit button requests
 * Alipay parameters; orderEvent then passes the order string to DateUtils.authV2 along with
 * mHandler, which checks the status and on success queries the payment status. isShowDialog blocks
 * overlapping draws, and the shake detector runs from onResume until onStop.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.LogUtils;
import com.admvvm.frame.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.R;
import com.zendaren.module.BR;
import com.zendaren.module.bean.DIOrderNameBean;
import com.zendaren.module.bean.net.DIGetSignResultBean;
import com.zendaren.module.ui.viewmodel.DISignActivityViewModel;
import com.zendaren.module.ui.widget.LoadingDialog;
import com.zendaren.module.ui.widget.SignResultDialog;
import com.zendaren.module.ui.widget.SignShakeDialog;
import com.zendaren.module.utils.AuthResult;
import com.zendaren.module.utils.DateUtils;
import com.zendaren.module.utils.ShakeDetector;

import java.util.Map;

import unnamed.ActivitySignBinding;

@Route(path = "/divine/sign")
public class DISignActivity extends BaseActivity<ActivitySignBinding, DISignActivityViewModel> {

    private ShakeDetector shakeDetector;

    /**
     * True while the shake dialog is showing. showShakeDialog sets it, the dismiss listener clears
     * it, and startSign checks it to ignore repeated triggers.
     */
    private boolean isShowDialog = false;
    private Vibrator vibrator;

    private SignResultDialog resultDialog;

    private SignShakeDialog shakeDialog;

    private LoadingDialog diPayLoadingDialog;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                // A shake starts a draw only when the chance view is gone and a chance remains.
                // Otherwise the shake is ignored silently.
                if (viewModel.chanceVisibility.get() == View.GONE && viewModel.hasChance.get()) {
                    startSign();
                }
            }
        });

        diPayLoadingDialog = new LoadingDialog(this);

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_sign;
    }


    /**
     * 初始化变量Id
     */
    @Override
    public int initVariableId() {
        return BR.signViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.refreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Unlike a shake, a refresh with no chance left tells the user with a toast.
                if (viewModel.hasChance.get()) {
                    startSign();
                } else {
                    ToastUtils.showShort("今日机会已经用完，请明天再来！");
                }

            }
        });

        viewModel.dismissEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // shakeDialog is null until the first draw, so an earlier dismiss event does
                // nothing.
                if (shakeDialog != null) {
                    shakeDialog.dismiss();
                }
            }
        });

        viewModel.signResultEvent.observe(this, new Observer<DIGetSignResultBean>() {
            @Override
            public void onChanged(@Nullable DIGetSignResultBean diGetSignResultBean) {
                showResultDialog(diGetSignResultBean);
            }
        });

        viewModel.orderEvent.observe(this, new Observer<DIOrderNameBean>() {
            @Override
            public void onChanged(@Nullable DIOrderNameBean diOrderNameBean) {
                // authV2 reports back through mHandler; handleMessage decides what happens next.
                DateUtils.authV2(diOrderNameBean.getOrderString(), DISignActivity.this, mHandler);
            }
        });

        viewModel.payingEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPaying) {
                // The loading dialog covers the span in which the view model reports a payment in
                // progress.
                if (isPaying) {
                    diPayLoadingDialog.show();
                } else {
                    diPayLoadingDialog.dismiss();
                }
            }
        });

    }


    private void startSign() {
        // Returns while the shake dialog is still up, so overlapping draws cannot start.
        if (isShowDialog) return;
        if (resultDialog != null) {
            resultDialog.dismiss();
        }

        // The load starts one second after the shake dialog opens and vibration begins. Handler()
        // posts to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.loadData();
            }
        }, 1000);
        showShakeDialog();
        startVibrator();
    }

    private void showShakeDialog() {
        if (shakeDialog == null) {
            shakeDialog = new SignShakeDialog(this);
        }
        // The listener is set on every call, so a reused dialog still clears isShowDialog on
        // dismiss.
        shakeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowDialog = false;
            }
        });
        isShowDialog = true;
        shakeDialog.show();
    }

    private void showResultDialog(DIGetSignResultBean bean) {
        // Built once; later results only replace its content through setData.
        if (resultDialog == null) {
            resultDialog = new SignResultDialog(this, new SignResultDialog.CommitListener() {
                @Override
                public void doCommit() {
                    viewModel.getAliPayParams();
                }
            });
        }
        resultDialog.setData(bean);
        resultDialog.show();

    }

    private void startVibrator() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 1000 ms, and only on devices that report a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(1000);
        }
    }

    private void playSound() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (shakeDetector != null) {
            // Detection runs from here until onStop, so shakes made while the screen is stopped
            // start no draw.
            shakeDetector.start();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "求签";
    }


    /**
     * Receives the authorization outcome from DateUtils.authV2. Only what == 2 is handled; all
     * other messages are dropped.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // resultStatus 为"9000"则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")) {
                        // The payment status is queried 200 ms later on this same handler.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.getPayStatus();
                            }
                        }, 200);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShort("支付宝授权失败");

                    }
                    LogUtils.i("authResult==", authResult + "");
                    break;
                }
                default:
                    break;
            }
        }
    };
}
