package com.admvvm.frame.base;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What BaseActivity and BaseFragment share: the view model's class from the screen's type
 * arguments, and the loading dialog that follows the view model's loading state.
 */
final class ViewModels {
    private ViewModels() {
    }

    @SuppressWarnings("unchecked")
    static <VM> Class<VM> viewModelClass(Class<?> screen, Class<?> base) {
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
                return (Class<VM>) (vm instanceof ParameterizedType ? ((ParameterizedType) vm).getRawType() : vm);
            }
        }
        return (Class<VM>) BaseViewModel.class;
    }

    static void observeLoading(final Context context, LifecycleOwner owner, BaseViewModel viewModel) {
        final MaterialDialog[] dialog = new MaterialDialog[1];
        viewModel.loading.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (Boolean.TRUE.equals(show)) {
                    if (dialog[0] == null) {
                        dialog[0] = new MaterialDialog.Builder(context).content("加载中...").progress(true, 0).build();
                    }
                    dialog[0].show();
                } else if (dialog[0] != null) {
                    dialog[0].dismiss();
                }
            }
        });
    }
}
