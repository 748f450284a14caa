/*
 * Holds the whole area tree in areas and the picked index for each level in picked. items walks
 * down the tree through picked to get any level's list. showLevel puts that list in the adapter
 * and relabels the three tabs. pick records a tap and then either goes down a level or reports and
 * closes. The tree arrives only after construction, so the first showLevel shows an empty list and
 * onResult redraws once the data comes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.admvvm.frame.http.HttpCallback;
import com.admvvm.frame.http.HttpRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zendaren.module.R;
import com.zendaren.module.bean.DICityBean.ChildrenBeanX.ChildrenBean;
import com.zendaren.module.utils.ApiConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bottom dialog to pick a province, then one of its cities, then one of that city's counties,
 * from the area tree of the server (loaded when it is made). A tab per level shows what is picked
 * and goes back to that level; areas not served are grey and can't be picked. The callback gets
 * the picked index at each level (fewer when an area has no children), for DateUtils.dealProvice
 * with getAddressBeans() and for setSelect the next time.
 */
public class AreaPickerView extends Dialog {
    private final List<ChildrenBean> areas = new ArrayList<>();
    /**
     * Index into each level's list, with -1 meaning nothing picked; pick resets the entries below
     * a level whose choice changed.
     */
    private final int[] picked = {-1, -1, -1};
    private final TextView[] tabs = new TextView[3];
    private final CityAreaAdapter adapter = new CityAreaAdapter(R.layout.di_item_area, null);
    /**
     * The level whose list is in the adapter, from 0 to 2.
     */
    private int level;
    private AreaPickerCallback callback;

    public AreaPickerView(Context context, LifecycleProvider lifecycleProvider) {
        super(context, R.style.DIBottomDialog);
        setContentView(R.layout.di_area_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] tabIds = {R.id.di_area_tab_province, R.id.di_area_tab_city, R.id.di_area_tab_county};
        for (int i = 0; i < 3; i++) {
            final int tab = i;
            tabs[i] = (TextView) findViewById(tabIds[i]);
            tabs[i].setOnClickListener(v -> {
                // A tab opens only when every level above it has a valid pick. Before the tree
                // loads, only tab 0 passes this check, since areas is empty but not null.
                if (items(tab) != null) showLevel(tab);
            });
        }
        findViewById(R.id.di_area_close).setOnClickListener(v -> dismiss());
        RecyclerView list = (RecyclerView) findViewById(R.id.di_area_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(this::pick);
        list.setAdapter(adapter);
        showLevel(0);
        new HttpRequest.Builder()
                .domain(ApiConfig.getInstance().getDomain())
                .path(ApiConfig.getInstance().getAreaPath())
                .method(ApiConfig.getInstance().getAllAreaInfo())
                .params(ApiConfig.getInstance().getCommonParams())
                .lifecycleProvider(lifecycleProvider)
                .executeGet(new HttpCallback<List<ChildrenBean>>(context) {
                    @Override
                    public void onResult(List<ChildrenBean> data) {
                        areas.clear();
                        if (data != null) areas.addAll(data);
                        // Keeps the current level if the new tree still reaches it through the
                        // kept picks; otherwise falls back to the provinces.
                        showLevel(items(level) == null ? 0 : level);
                    }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }

    public void setAreaPickerViewCallback(AreaPickerCallback callback) {
        this.callback = callback;
    }

    public List<ChildrenBean> getAddressBeans() {
        return areas;
    }

    /** Shows the areas picked before (null for none), at the deepest level of them. */
    public void setSelect(int[] ids) {
        // Old picks are cleared first, so a previous choice's deeper levels can't outlive a
        // shorter ids.
        Arrays.fill(picked, -1);
        int deepest = 0;
        // Copies at most three indexes, and deepest ends as the last copied level. For example,
        // ids {2, 4} gives picked {2, 4, -1} and shows the cities of province 2.
        for (int i = 0; ids != null && i < ids.length && i < 3; i++) {
            picked[i] = ids[i];
            deepest = i;
        }
        // If the tree is not loaded yet or an index is out of range, the provinces show instead,
        // and the picks are kept for later.
        showLevel(items(deepest) == null ? 0 : deepest);
    }

    /** The areas of a level under the ones picked above it, or null when one of those is missing. */
    private List<ChildrenBean> items(int depth) {
        List<ChildrenBean> list = areas;
        for (int i = 0; i < depth; i++) {
            // An out-of-range index counts as missing, so stale picks against a different tree
            // give null instead of throwing.
            if (list == null || picked[i] < 0 || picked[i] >= list.size()) return null;
            list = list.get(picked[i]).getChildren();
        }
        return list;
    }

    private void showLevel(int depth) {
        level = depth;
        adapter.setNewData(items(depth));
        for (int i = 0; i < 3; i++) {
            List<ChildrenBean> list = items(i);
            // For example, with picked {3, 5, -1} at depth 1, tabs 0 and 1 show the names of
            // province 3 and its city 5, tab 2 is hidden, and tab 1 is highlighted.
            boolean chosen = list != null && picked[i] >= 0 && picked[i] < list.size();
            tabs[i].setText(chosen ? list.get(picked[i]).getAreaName() : getContext().getString(R.string.di_area_choose));
            // Deeper tabs stay visible while they still hold a pick, so going back up a level
            // keeps the later names on show.
            tabs[i].setVisibility(i <= depth || chosen ? TextView.VISIBLE : TextView.GONE);
            tabs[i].setTextColor(ContextCompat.getColor(getContext(), i == depth ? R.color.di_primary : R.color.di_text_dark));
        }
    }

    private void pick(int position) {
        ChildrenBean area = items(level).get(position);
        // Areas whose status is false take no pick at all.
        if (!area.isStatus()) return;
        // Picking a different area voids every pick below it, while tapping the same one again
        // keeps the deeper picks.
        if (picked[level] != position) Arrays.fill(picked, level + 1, 3, -1);
        picked[level] = position;
        // Goes down only while a level remains and the area has children; otherwise this pick is
        // the final one.
        if (level < 2 && area.getChildren() != null && !area.getChildren().isEmpty()) {
            showLevel(level + 1);
            return;
        }
        // Reports only the levels down to this one, so a province with no cities yields a single
        // index. The copy keeps later picks from changing the caller's array.
        if (callback != null) callback.callback(Arrays.copyOf(picked, level + 1));
        dismiss();
    }

    public interface AreaPickerCallback {
        void callback(int... ids);
    }
}
