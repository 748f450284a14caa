/*
 * Loads the view model's URL into the WebView with the model's headers, but only when the URL
 * differs from the last one loaded, so rebinding for other changes does not reload the page.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import com.admvvm.frame.BR;
import com.admvvm.frame.web.WebViewModel;

/**
 * Binds the web page screen: the WebView loads baseWebVM.url each time it changes.
 */
public class BaseActivityWebBinding extends VmBinding<WebViewModel> {
    @NonNull
    public final WebView webView;
    private String loadedUrl;

    public BaseActivityWebBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs before the private constructor because Java allows no statements before
        // super; its one-slot array then fills the final webView field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private BaseActivityWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.baseWebVM, bindings);
        webView = (WebView) bindings[0];
    }

    @Override
    protected void bind(WebViewModel vm) {
        String url = value(vm.url);
        // loadedUrl keeps the last URL sent and a null URL leaves it unchanged, so a, then null,
        // then a again loads a only once, while a, b, a loads three times.
        if (url != null && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webView.loadUrl(url, vm.headers());
        }
    }
}
