package unnamed;

import android.databinding.ObservableField;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.admvvm.frame.base.BaseViewModel;
import com.admvvm.frame.base.ItemViewModel;
import com.zendaren.module.utils.ApiConfig;

import java.net.URLEncoder;

public class DreamTypeViewModel extends ItemViewModel {
    /**
     * Defaults to 0 until assigned.
     */
    public int dreamId;
    public ObservableField<String> title = new ObservableField<>();
    public DreamTypeViewModel(@NonNull BaseViewModel viewModel) {
        super(viewModel);
    }

    //跳转链接地址
    public BindingCommand openCommand = new BindingCommand<>(new ActionCallback() {
        @Override
        public void call() {
            // The title is encoded, so its own '&', '=' or '#' stay in it; the inner URL with its
            // id is encoded whole, so it stays one url parameter.
            String webkitUrl="/base/webkit?title="+Uri.encode(title.get())+"&hideClose=1&url="+ URLEncoder.encode(ApiConfig.getInstance().getDreamType()+"?id="+dreamId);
            Router.navigationURL(webkitUrl);
        }
    });
}
