package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.admvvm.frame.BR;
import com.admvvm.frame.web.WebViewModel;

/**
 * Binds the web page screen: the WebView loads baseWebVM.url each time it changes.
 */
public class BaseActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    private WebViewModel baseWebVM;
    private String loadedUrl;

    public BaseActivityWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private BaseActivityWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.webView = (WebView) bindings[0];
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.baseWebVM != variableId) {
            return false;
        }
        this.baseWebVM = (WebViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ObservableField<String> url = baseWebVM == null ? null : baseWebVM.url;
        updateRegistration(0, url);
        if (url != null && url.get() != null && !url.get().equals(loadedUrl)) {
            loadedUrl = url.get();
            this.webView.loadUrl(loadedUrl, baseWebVM.headers());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
