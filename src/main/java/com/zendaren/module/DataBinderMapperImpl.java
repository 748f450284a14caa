/*
 * Maps the app's layout resources to the binding classes that wrap their inflated views, and
 * answers the reverse lookups the binding library asks of a mapper. A lookup runs in two stages:
 * layoutIds turns an R.layout id into a small case number, then the switch in getDataBinder checks
 * the root view's tag and constructs the matching binding from the given component and view.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding-variable id into its name
 * through InnerBrLookup. All tables are static and filled once by static initializers, so every
 * instance shares them, and collectDependencies supplies two further mappers, from
 * com.admvvm.frame and the base adapters library, to be used alongside this one.
 */
package com.zendaren.module;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAlloyPlateBinding;
import unnamed.ActivityAlmanacBinding;
import unnamed.AstrolabeAnalyzeBinding;
import unnamed.AstrolabeActivityBindingImpl;
import unnamed.BirthRecordActivityBindingImpl;
import unnamed.ActivityFaceBinding;
import unnamed.ActivityGeomanticBinding;
import unnamed.ActivityGuideInfoOneBinding;
import unnamed.ActivityGuideInfoTwoBinding;
import unnamed.ActivityLoginBinding;
import unnamed.ActivityLoginSecondBinding;
import unnamed.LuckBindingImpl;
import unnamed.MakeVowBindingImpl;
import unnamed.MyDreamListBindingImpl;
import unnamed.ActivityMyOrderListBinding;
import unnamed.ActivityPalmPrintBinding;
import unnamed.ActivityPersonInfoBinding;
import unnamed.ActivityPickDayResultBinding;
import unnamed.ActivityPickGoodDayBinding;
import unnamed.ActivityPoemNameResultBinding;
import unnamed.ActivityPoetryNameBinding;
import unnamed.ActivityQqNumberBinding;
import unnamed.ActivityRecordDetailBinding;
import unnamed.ActivitySettingBinding;
import unnamed.ActivitySignBinding;
import unnamed.ActivitySignResultBinding;
import unnamed.ActivityVowPoolBinding;
import unnamed.FragmentDestinyBinding;
import unnamed.FragmentDreamBinding;
import unnamed.FragmentHomeBinding;
import unnamed.FragmentSelectYearBinding;
import unnamed.FragmentUerCenterBinding;
import unnamed.ItemAnalyzeBinding;
import unnamed.ItemBirthRecordBinding;
import unnamed.ItemConstellationBinding;
import unnamed.ItemDreamBinding;
import unnamed.ItemDreamListBinding;
import unnamed.ItemFaceBinding;
import unnamed.ItemGoodDayBinding;
import unnamed.ItemGoodDayItemBinding;
import unnamed.ItemHomeViewpagerBinding;
import unnamed.ItemLabelBinding;
import unnamed.ItemLanternBinding;
import unnamed.ItemLuckListBinding;
import unnamed.ItemLuckViewpagerBinding;
import unnamed.ItemOrderListBinding;
import unnamed.ItemPalmBinding;
import unnamed.ItemPomeBinding;
import unnamed.ItemPoolTypeBinding;
import unnamed.ItemTestBinding;
import unnamed.ItemToolBinding;
import unnamed.LabelDialogBinding;
import unnamed.MyvowDetailActivityBinding;
import unnamed.MyvowsActivityBinding;
import unnamed.DiVowItemBindingImpl;
import unnamed.DiWishPoolItemBinding;

/**
 * Every layout appears in three places that must agree: a case number in layoutIds, a case in the
 * single-view getDataBinder that tests its tag string, and the same tag string as a key in
 * InnerLayoutIdLookup. Leaving a layout out of one of them gives null from getDataBinder or 0 from
 * getLayoutId for that layout, so edits go to all three together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the case numbers 1 to 56 used by the switch
     * below. No value is 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "layout not handled here". The initial capacity matches the 56
     * entries put in below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(56);

    static {
        // Numbers only need to be unique, positive and equal to the case that builds the layout's
        // binding; they happen to run in the same order as the cases. Renumbering one entry
        // without its case sends that layout into another layout's tag check, which then throws
        // because the tag names a different layout.
        layoutIds.put(R.layout.di_activity_alloy_plate, 1);
        layoutIds.put(R.layout.di_activity_almanac, 2);
        layoutIds.put(R.layout.di_activity_astrolabe, 3);
        layoutIds.put(R.layout.di_activity_astrolabe_analyze, 4);
        layoutIds.put(R.layout.di_activity_birth_record, 5);
        layoutIds.put(R.layout.di_activity_face, 6);
        layoutIds.put(R.layout.di_activity_geomantic, 7);
        layoutIds.put(R.layout.di_activity_guide_info_one, 8);
        layoutIds.put(R.layout.di_activity_guide_info_two, 9);
        layoutIds.put(R.layout.di_activity_login, 10);
        layoutIds.put(R.layout.di_activity_login_second, 11);
        layoutIds.put(R.layout.di_activity_luck, 12);
        layoutIds.put(R.layout.di_activity_make_vow, 13);
        layoutIds.put(R.layout.di_activity_my_dream_list, 14);
        layoutIds.put(R.layout.di_activity_my_order_list, 15);
        layoutIds.put(R.layout.di_activity_palm_print, 16);
        layoutIds.put(R.layout.di_activity_person_info, 17);
        layoutIds.put(R.layout.di_activity_pick_day_result, 18);
        layoutIds.put(R.layout.di_activity_pick_good_day, 19);
        layoutIds.put(R.layout.di_activity_poem_name_result, 20);
        layoutIds.put(R.layout.di_activity_poetry_name, 21);
        layoutIds.put(R.layout.di_activity_qq_number, 22);
        layoutIds.put(R.layout.di_activity_record_detail, 23);
        layoutIds.put(R.layout.di_activity_setting, 24);
        layoutIds.put(R.layout.di_activity_sign, 25);
        layoutIds.put(R.layout.di_activity_sign_result, 26);
        layoutIds.put(R.layout.di_activity_vow_pool, 27);
        // Fragment layouts take numbers 28 to 32 and go through the same single-view path and tag
        // check as the activity layouts above.
        layoutIds.put(R.layout.di_fragment_destiny, 28);
        layoutIds.put(R.layout.di_fragment_dream, 29);
        layoutIds.put(R.layout.di_fragment_home, 30);
        layoutIds.put(R.layout.di_fragment_select_year, 31);
        layoutIds.put(R.layout.di_fragment_uer_center, 32);
        layoutIds.put(R.layout.di_item_analyze, 33);
        layoutIds.put(R.layout.di_item_birth_record, 34);
        layoutIds.put(R.layout.di_item_constellation, 35);
        layoutIds.put(R.layout.di_item_dream, 36);
        layoutIds.put(R.layout.di_item_dream_list, 37);
        layoutIds.put(R.layout.di_item_face, 38);
        layoutIds.put(R.layout.di_item_good_day, 39);
        layoutIds.put(R.layout.di_item_good_day_item, 40);
        layoutIds.put(R.layout.di_item_home_viewpager, 41);
        layoutIds.put(R.layout.di_item_label, 42);
        layoutIds.put(R.layout.di_item_lantern, 43);
        layoutIds.put(R.layout.di_item_luck_list, 44);
        layoutIds.put(R.layout.di_item_luck_viewpager, 45);
        layoutIds.put(R.layout.di_item_order_list, 46);
        layoutIds.put(R.layout.di_item_palm, 47);
        layoutIds.put(R.layout.di_item_pome, 48);
        layoutIds.put(R.layout.di_item_pool_type, 49);
        layoutIds.put(R.layout.di_item_test, 50);
        layoutIds.put(R.layout.di_item_tool, 51);
        // The last five entries do not use the activity, fragment or item prefixes, and two of
        // them (55 and 56) build classes whose names differ from their layouts' names, so the
        // switch case, not the name, decides which class a layout gets.
        layoutIds.put(R.layout.di_label_dialog, 52);
        layoutIds.put(R.layout.di_myvow_detail_activity, 53);
        layoutIds.put(R.layout.di_myvows_activity, 54);
        layoutIds.put(R.layout.di_myvows_item, 55);
        // 56 is the highest case number; a new layout would take 57 here, a matching case 57 in
        // the switch and a key in InnerLayoutIdLookup.
        layoutIds.put(R.layout.di_vow_layout, 56);
    }

    /**
     * Builds the binding for a single root view. For example, R.layout.di_item_palm gives 47 from
     * layoutIds, the view's tag must then equal "layout/di_item_palm_0", and a new ItemPalmBinding
     * is returned. A layout id missing from layoutIds gives 0, skips the whole block and returns
     * null; a known layout whose view is untagged or tagged for another layout throws instead of
     * returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray finds the key by binary search over its sorted keys, and an absent key
        // gives the default 0.
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            // Only this view's own tag is read, and the cases accept only strings of the form
            // layout/<name>_0, so the view passed in must be the one that carries the layout's
            // tag.
            final Object tag = view.getTag();
            // The null check comes before the switch, so an untagged view of any of the 56 known
            // layouts fails here with a RuntimeException rather than in a case's own tag check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case has one shape: compare the tag with the exact string for its layout,
            // return a new binding on a match, otherwise throw IllegalArgumentException naming the
            // layout and echoing the received tag. equals is called on the literal, so any tag
            // object can be passed; a non-String tag, or a String for another layout, never
            // matches.
            switch(id) {
                case  1: {
                    if("layout/di_activity_alloy_plate_0".equals(tag)) {
                        return new ActivityAlloyPlateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_alloy_plate is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/di_activity_almanac_0".equals(tag)) {
                        return new ActivityAlmanacBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_almanac is invalid. Received: " + tag);
                }
                // This layout is bound by AstrolabeActivityBindingImpl rather than a class named
                // after the layout with an Activity prefix; cases 5, 12, 13, 14 and 55 likewise
                // construct classes ending in BindingImpl.
                case  3: {
                    if("layout/di_activity_astrolabe_0".equals(tag)) {
                        return new AstrolabeActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_astrolabe is invalid. Received: " + tag);
                }
                // di_activity_astrolabe_analyze is bound by AstrolabeAnalyzeBinding, whose name
                // drops the Activity prefix most activity cases use.
                case  4: {
                    if("layout/di_activity_astrolabe_analyze_0".equals(tag)) {
                        return new AstrolabeAnalyzeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_astrolabe_analyze is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/di_activity_birth_record_0".equals(tag)) {
                        return new BirthRecordActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_birth_record is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/di_activity_face_0".equals(tag)) {
                        return new ActivityFaceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_face is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/di_activity_geomantic_0".equals(tag)) {
                        return new ActivityGeomanticBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_geomantic is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/di_activity_guide_info_one_0".equals(tag)) {
                        return new ActivityGuideInfoOneBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_guide_info_one is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/di_activity_guide_info_two_0".equals(tag)) {
                        return new ActivityGuideInfoTwoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_guide_info_two is invalid. Received: " + tag);
                }
                // Failure example: if the root handed in for di_activity_login carries
                // "layout/di_activity_login_second_0", equals is false and the message reads "The
                // tag for di_activity_login is invalid. Received:
                // layout/di_activity_login_second_0".
                case  10: {
                    if("layout/di_activity_login_0".equals(tag)) {
                        return new ActivityLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_login is invalid. Received: " + tag);
                }
                // Tags are compared whole, so this string and case 10's, which share the prefix
                // di_activity_login, never accept each other's views.
                case  11: {
                    if("layout/di_activity_login_second_0".equals(tag)) {
                        return new ActivityLoginSecondBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_login_second is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/di_activity_luck_0".equals(tag)) {
                        return new LuckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_luck is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/di_activity_make_vow_0".equals(tag)) {
                        return new MakeVowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_make_vow is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/di_activity_my_dream_list_0".equals(tag)) {
                        return new MyDreamListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_my_dream_list is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/di_activity_my_order_list_0".equals(tag)) {
                        return new ActivityMyOrderListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_my_order_list is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/di_activity_palm_print_0".equals(tag)) {
                        return new ActivityPalmPrintBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_palm_print is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/di_activity_person_info_0".equals(tag)) {
                        return new ActivityPersonInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_person_info is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/di_activity_pick_day_result_0".equals(tag)) {
                        return new ActivityPickDayResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_pick_day_result is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/di_activity_pick_good_day_0".equals(tag)) {
                        return new ActivityPickGoodDayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_pick_good_day is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/di_activity_poem_name_result_0".equals(tag)) {
                        return new ActivityPoemNameResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_poem_name_result is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/di_activity_poetry_name_0".equals(tag)) {
                        return new ActivityPoetryNameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_poetry_name is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/di_activity_qq_number_0".equals(tag)) {
                        return new ActivityQqNumberBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_qq_number is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/di_activity_record_detail_0".equals(tag)) {
                        return new ActivityRecordDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_record_detail is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/di_activity_setting_0".equals(tag)) {
                        return new ActivitySettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_setting is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/di_activity_sign_0".equals(tag)) {
                        return new ActivitySignBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_sign is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/di_activity_sign_result_0".equals(tag)) {
                        return new ActivitySignResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_sign_result is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/di_activity_vow_pool_0".equals(tag)) {
                        return new ActivityVowPoolBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_activity_vow_pool is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/di_fragment_destiny_0".equals(tag)) {
                        return new FragmentDestinyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_fragment_destiny is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/di_fragment_dream_0".equals(tag)) {
                        return new FragmentDreamBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_fragment_dream is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/di_fragment_home_0".equals(tag)) {
                        return new FragmentHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_fragment_home is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/di_fragment_select_year_0".equals(tag)) {
                        return new FragmentSelectYearBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_fragment_select_year is invalid. Received: " + tag);
                }
                case  32: {
                    // The tag string repeats the resource name exactly, uer_center included, and
                    // must match its InnerLayoutIdLookup key character for character, or
                    // getLayoutId and this case stop agreeing.
                    if("layout/di_fragment_uer_center_0".equals(tag)) {
                        return new FragmentUerCenterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_fragment_uer_center is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/di_item_analyze_0".equals(tag)) {
                        return new ItemAnalyzeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_analyze is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/di_item_birth_record_0".equals(tag)) {
                        return new ItemBirthRecordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_birth_record is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/di_item_constellation_0".equals(tag)) {
                        return new ItemConstellationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_constellation is invalid. Received: " + tag);
                }
                case  36: {
                    if("layout/di_item_dream_0".equals(tag)) {
                        return new ItemDreamBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_dream is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/di_item_dream_list_0".equals(tag)) {
                        return new ItemDreamListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_dream_list is invalid. Received: " + tag);
                }
                case  38: {
                    if("layout/di_item_face_0".equals(tag)) {
                        return new ItemFaceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_face is invalid. Received: " + tag);
                }
                case  39: {
                    if("layout/di_item_good_day_0".equals(tag)) {
                        return new ItemGoodDayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_good_day is invalid. Received: " + tag);
                }
                case  40: {
                    if("layout/di_item_good_day_item_0".equals(tag)) {
                        return new ItemGoodDayItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_good_day_item is invalid. Received: " + tag);
                }
                case  41: {
                    if("layout/di_item_home_viewpager_0".equals(tag)) {
                        return new ItemHomeViewpagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_home_viewpager is invalid. Received: " + tag);
                }
                case  42: {
                    if("layout/di_item_label_0".equals(tag)) {
                        return new ItemLabelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_label is invalid. Received: " + tag);
                }
                case  43: {
                    if("layout/di_item_lantern_0".equals(tag)) {
                        return new ItemLanternBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_lantern is invalid. Received: " + tag);
                }
                case  44: {
                    if("layout/di_item_luck_list_0".equals(tag)) {
                        return new ItemLuckListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_luck_list is invalid. Received: " + tag);
                }
                case  45: {
                    if("layout/di_item_luck_viewpager_0".equals(tag)) {
                        return new ItemLuckViewpagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_luck_viewpager is invalid. Received: " + tag);
                }
                case  46: {
                    if("layout/di_item_order_list_0".equals(tag)) {
                        return new ItemOrderListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_order_list is invalid. Received: " + tag);
                }
                case  47: {
                    if("layout/di_item_palm_0".equals(tag)) {
                        return new ItemPalmBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_palm is invalid. Received: " + tag);
                }
                case  48: {
                    if("layout/di_item_pome_0".equals(tag)) {
                        return new ItemPomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_pome is invalid. Received: " + tag);
                }
                case  49: {
                    if("layout/di_item_pool_type_0".equals(tag)) {
                        return new ItemPoolTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_pool_type is invalid. Received: " + tag);
                }
                case  50: {
                    if("layout/di_item_test_0".equals(tag)) {
                        return new ItemTestBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_test is invalid. Received: " + tag);
                }
                case  51: {
                    if("layout/di_item_tool_0".equals(tag)) {
                        return new ItemToolBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_item_tool is invalid. Received: " + tag);
                }
                case  52: {
                    if("layout/di_label_dialog_0".equals(tag)) {
                        return new LabelDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_label_dialog is invalid. Received: " + tag);
                }
                case  53: {
                    if("layout/di_myvow_detail_activity_0".equals(tag)) {
                        return new MyvowDetailActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_myvow_detail_activity is invalid. Received: " + tag);
                }
                case  54: {
                    if("layout/di_myvows_activity_0".equals(tag)) {
                        return new MyvowsActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_myvows_activity is invalid. Received: " + tag);
                }
                // di_myvows_item is bound by DiVowItemBindingImpl; neither the class name nor the
                // layout name predicts the other, so this case is the only place the pairing is
                // recorded.
                case  55: {
                    if("layout/di_myvows_item_0".equals(tag)) {
                        return new DiVowItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_myvows_item is invalid. Received: " + tag);
                }
                // di_vow_layout is bound by DiWishPoolItemBinding, another pairing that only this
                // case records.
                case  56: {
                    if("layout/di_vow_layout_0".equals(tag)) {
                        return new DiWishPoolItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for di_vow_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId: its values are exactly 1 to 56
        // and every one of those cases returns or throws inside the switch.
        return null;
    }

    /**
     * Array form of getDataBinder, for a layout that produced several root views; only the tag of
     * views[0] is checked. A null or empty array returns null before any lookup. With no cases in
     * the switch, a layout known to layoutIds throws on a missing tag and otherwise falls through
     * to null, the same result as an unknown layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length test comes before views[0] is read, so an empty array returns null instead of
        // throwing ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(id) {
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check: turns a root tag string into its R.layout id. For example
     * "layout/di_item_tool_0" gives R.layout.di_item_tool, while null or an unlisted tag gives 0,
     * which is never a valid Android resource id and so reads as "not found".
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here means a null tag never touches InnerLayoutIdLookup, so that holder class
        // is not loaded by such a call.
        if (tag == null) {
            return 0;
        }
        // Reading InnerLayoutIdLookup.sKeys is what first loads that holder class and runs its
        // static block, so the 56-entry map is built on the first call with a non-null tag and
        // shared afterwards.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map holds Integer objects, so the null test must come before unboxing; unboxing the
        // null of a missing key would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives the name of a binding variable from its numeric id, for example 3 gives "qqVm" and 40
     * gives "listVm". Ids with no entry, such as 41 or any negative number, give null, since
     * SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Returns the further mappers to be used together with this one: the one in com.admvvm.frame
     * and the one for the library's base adapters. A new list and new mapper instances are made on
     * each call, so a caller may keep or change the list without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Both dependencies are named by fully qualified class name because they share this
        // class's simple name, DataBinderMapperImpl.
        result.add(new com.admvvm.frame.DataBinderMapperImpl());
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the id-to-name table in a nested class so it is built only when convertBrIdToString
     * first reads sKeys; Java class initialization runs the static block once, even if several
     * threads make the first call together.
     */
    private static class InnerBrLookup {
        /**
         * Ids run from 0 to 40 with no gaps, 41 names in all, so the initial capacity of 42 leaves
         * one spare slot.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(42);

        static {
            // Id 0 is the binding library's "_all" entry, which stands for all properties rather
            // than one named variable.
            sKeys.put(0, "_all");
            sKeys.put(1, "baseWebVM");
            sKeys.put(2, "fgcontainerVM");
            sKeys.put(3, "qqVm");
            sKeys.put(4, "palmItemVm");
            sKeys.put(5, "poetryVm");
            sKeys.put(6, "destinyVm");
            sKeys.put(7, "vowVm");
            sKeys.put(8, "pomeItemVm");
            sKeys.put(9, "personVm");
            sKeys.put(10, "resultVm");
            sKeys.put(11, "orderVM");
            sKeys.put(12, "userVm");
            sKeys.put(13, "diMyVowsItemVM");
            sKeys.put(14, "alloyVm");
            sKeys.put(15, "dialogVm");
            sKeys.put(16, "geomanticVm");
            sKeys.put(17, "settingVM");
            sKeys.put(18, "itemVm");
            sKeys.put(19, "oneInfoVm");
            sKeys.put(20, "dayVm");
            sKeys.put(21, "poolVm");
            sKeys.put(22, "diMyVowsVM");
            sKeys.put(23, "astrolabeVm");
            sKeys.put(24, "constellationItemVm");
            sKeys.put(25, "signVm");
            sKeys.put(26, "palmVm");
            sKeys.put(27, "luckVm");
            sKeys.put(28, "yearVm");
            sKeys.put(29, "diVowDetailVM");
            sKeys.put(30, "loginVm");
            sKeys.put(31, "faceVm");
            sKeys.put(32, "dreamVm");
            sKeys.put(33, "dataVm");
            sKeys.put(34, "homeVm");
            sKeys.put(35, "signResultVm");
            sKeys.put(36, "recordVm");
            sKeys.put(37, "analyzeVm");
            sKeys.put(38, "loginSecondVm");
            sKeys.put(39, "viewPagerVm");
            sKeys.put(40, "listVm");
        }
    }

    /**
     * Built lazily like InnerBrLookup, but keyed the opposite way from layoutIds: tag string to
     * R.layout id. Its keys are the same strings the switch compares, so a tag accepted by a case
     * in getDataBinder maps back here to that case's layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

        static {
            // Round trip example: "layout/di_activity_alloy_plate_0" gives
            // R.layout.di_activity_alloy_plate, layoutIds turns that into 1, and case 1 accepts
            // exactly this tag, so tag, id and case lead back to one another.
            sKeys.put("layout/di_activity_alloy_plate_0", R.layout.di_activity_alloy_plate);
            sKeys.put("layout/di_activity_almanac_0", R.layout.di_activity_almanac);
            sKeys.put("layout/di_activity_astrolabe_0", R.layout.di_activity_astrolabe);
            sKeys.put("layout/di_activity_astrolabe_analyze_0", R.layout.di_activity_astrolabe_analyze);
            sKeys.put("layout/di_activity_birth_record_0", R.layout.di_activity_birth_record);
            sKeys.put("layout/di_activity_face_0", R.layout.di_activity_face);
            sKeys.put("layout/di_activity_geomantic_0", R.layout.di_activity_geomantic);
            sKeys.put("layout/di_activity_guide_info_one_0", R.layout.di_activity_guide_info_one);
            sKeys.put("layout/di_activity_guide_info_two_0", R.layout.di_activity_guide_info_two);
            sKeys.put("layout/di_activity_login_0", R.layout.di_activity_login);
            sKeys.put("layout/di_activity_login_second_0", R.layout.di_activity_login_second);
            sKeys.put("layout/di_activity_luck_0", R.layout.di_activity_luck);
            sKeys.put("layout/di_activity_make_vow_0", R.layout.di_activity_make_vow);
            sKeys.put("layout/di_activity_my_dream_list_0", R.layout.di_activity_my_dream_list);
            sKeys.put("layout/di_activity_my_order_list_0", R.layout.di_activity_my_order_list);
            sKeys.put("layout/di_activity_palm_print_0", R.layout.di_activity_palm_print);
            sKeys.put("layout/di_activity_person_info_0", R.layout.di_activity_person_info);
            sKeys.put("layout/di_activity_pick_day_result_0", R.layout.di_activity_pick_day_result);
            sKeys.put("layout/di_activity_pick_good_day_0", R.layout.di_activity_pick_good_day);
            sKeys.put("layout/di_activity_poem_name_result_0", R.layout.di_activity_poem_name_result);
            sKeys.put("layout/di_activity_poetry_name_0", R.layout.di_activity_poetry_name);
            sKeys.put("layout/di_activity_qq_number_0", R.layout.di_activity_qq_number);
            sKeys.put("layout/di_activity_record_detail_0", R.layout.di_activity_record_detail);
            sKeys.put("layout/di_activity_setting_0", R.layout.di_activity_setting);
            sKeys.put("layout/di_activity_sign_0", R.layout.di_activity_sign);
            sKeys.put("layout/di_activity_sign_result_0", R.layout.di_activity_sign_result);
            sKeys.put("layout/di_activity_vow_pool_0", R.layout.di_activity_vow_pool);
            sKeys.put("layout/di_fragment_destiny_0", R.layout.di_fragment_destiny);
            sKeys.put("layout/di_fragment_dream_0", R.layout.di_fragment_dream);
            sKeys.put("layout/di_fragment_home_0", R.layout.di_fragment_home);
            sKeys.put("layout/di_fragment_select_year_0", R.layout.di_fragment_select_year);
            sKeys.put("layout/di_fragment_uer_center_0", R.layout.di_fragment_uer_center);
            sKeys.put("layout/di_item_analyze_0", R.layout.di_item_analyze);
            sKeys.put("layout/di_item_birth_record_0", R.layout.di_item_birth_record);
            sKeys.put("layout/di_item_constellation_0", R.layout.di_item_constellation);
            sKeys.put("layout/di_item_dream_0", R.layout.di_item_dream);
            sKeys.put("layout/di_item_dream_list_0", R.layout.di_item_dream_list);
            sKeys.put("layout/di_item_face_0", R.layout.di_item_face);
            sKeys.put("layout/di_item_good_day_0", R.layout.di_item_good_day);
            sKeys.put("layout/di_item_good_day_item_0", R.layout.di_item_good_day_item);
            sKeys.put("layout/di_item_home_viewpager_0", R.layout.di_item_home_viewpager);
            sKeys.put("layout/di_item_label_0", R.layout.di_item_label);
            sKeys.put("layout/di_item_lantern_0", R.layout.di_item_lantern);
            sKeys.put("layout/di_item_luck_list_0", R.layout.di_item_luck_list);
            sKeys.put("layout/di_item_luck_viewpager_0", R.layout.di_item_luck_viewpager);
            sKeys.put("layout/di_item_order_list_0", R.layout.di_item_order_list);
            sKeys.put("layout/di_item_palm_0", R.layout.di_item_palm);
            sKeys.put("layout/di_item_pome_0", R.layout.di_item_pome);
            sKeys.put("layout/di_item_pool_type_0", R.layout.di_item_pool_type);
            sKeys.put("layout/di_item_test_0", R.layout.di_item_test);
            sKeys.put("layout/di_item_tool_0", R.layout.di_item_tool);
            sKeys.put("layout/di_label_dialog_0", R.layout.di_label_dialog);
            sKeys.put("layout/di_myvow_detail_activity_0", R.layout.di_myvow_detail_activity);
            sKeys.put("layout/di_myvows_activity_0", R.layout.di_myvows_activity);
            sKeys.put("layout/di_myvows_item_0", R.layout.di_myvows_item);
            // The last key, for di_vow_layout, leads through layoutIds to case 56 and
            // DiWishPoolItemBinding; a new layout's tag goes here alongside its layoutIds entry
            // and switch case.
            sKeys.put("layout/di_vow_layout_0", R.layout.di_vow_layout);
        }
    }
}
