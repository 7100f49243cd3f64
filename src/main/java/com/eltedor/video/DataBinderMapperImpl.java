/*
 * Maps inflated layouts to their data binding classes. getDataBinder turns a layout resource id
 * into a case number through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view carries the
 * expected tag and constructs the matching BindingImpl. getLayoutId goes the other way, from tag
 * to resource id, through InnerLayoutIdLookup. Both tables list the same fourteen layouts and have
 * to be edited together with the switch. Unknown ids yield null or 0, and collectDependencies adds
 * the base adapters mapper so the layouts and ids it knows are still served.
 */
package com.eltedor.video;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltedor.video.databinding.HomeFragmentLayoutBindingImpl;
import com.eltedor.video.databinding.HomeListTypeHisBindingImpl;
import com.eltedor.video.databinding.HomeListTypeNormalBindingImpl;
import com.eltedor.video.databinding.HomeListTypeRecommendBindingImpl;
import com.eltedor.video.databinding.ItemAdsLayoutBindingImpl;
import com.eltedor.video.databinding.ItemSignLayoutBindingImpl;
import com.eltedor.video.databinding.VideoDramaGridItemLayoutBindingImpl;
import com.eltedor.video.databinding.VideoDramaItemLayoutBindingImpl;
import com.eltedor.video.databinding.VideoGridItemEpisodeBindingImpl;
import com.eltedor.video.databinding.VideoHisItemLayoutBindingImpl;
import com.eltedor.video.databinding.VideoHomeDramaItemLayoutBindingImpl;
import com.eltedor.video.databinding.VideoItemEpisodeBindingImpl;
import com.eltedor.video.databinding.VideoListItemLayoutBindingImpl;
import com.eltedor.video.databinding.WithdrawBigItemAdapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers 1 to 14, one per layout. They start at 1 because SparseIntArray.get returns 0 for
   * an absent key, so 0 can only mean an unknown layout.
   */
  private static final int LAYOUT_HOMEFRAGMENTLAYOUT = 1;

  private static final int LAYOUT_HOMELISTTYPEHIS = 2;

  private static final int LAYOUT_HOMELISTTYPENORMAL = 3;

  private static final int LAYOUT_HOMELISTTYPERECOMMEND = 4;

  private static final int LAYOUT_ITEMADSLAYOUT = 5;

  private static final int LAYOUT_ITEMSIGNLAYOUT = 6;

  private static final int LAYOUT_VIDEODRAMAGRIDITEMLAYOUT = 7;

  private static final int LAYOUT_VIDEODRAMAITEMLAYOUT = 8;

  private static final int LAYOUT_VIDEOGRIDITEMEPISODE = 9;

  private static final int LAYOUT_VIDEOHISITEMLAYOUT = 10;

  private static final int LAYOUT_VIDEOHOMEDRAMAITEMLAYOUT = 11;

  private static final int LAYOUT_VIDEOITEMEPISODE = 12;

  private static final int LAYOUT_VIDEOLISTITEMLAYOUT = 13;

  private static final int LAYOUT_WITHDRAWBIGITEMADAPTER = 14;

  /**
   * Capacity 14 matches the entries put below; keys are resource ids from com.lf.mediation.jtt.R,
   * and values are the case numbers above.
   */
  public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(14);

  static {
    // Each put pairs a layout resource with its case; a layout left out here is never bound by
    // getDataBinder, even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.home_fragment_layout, LAYOUT_HOMEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.home_list_type_his, LAYOUT_HOMELISTTYPEHIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.home_list_type_normal, LAYOUT_HOMELISTTYPENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.home_list_type_recommend, LAYOUT_HOMELISTTYPERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.item_ads_layout, LAYOUT_ITEMADSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.item_sign_layout, LAYOUT_ITEMSIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.video_drama_grid_item_layout, LAYOUT_VIDEODRAMAGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.video_drama_item_layout, LAYOUT_VIDEODRAMAITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.video_grid_item_episode, LAYOUT_VIDEOGRIDITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.video_his_item_layout, LAYOUT_VIDEOHISITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.video_home_drama_item_layout, LAYOUT_VIDEOHOMEDRAMAITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.video_item_episode, LAYOUT_VIDEOITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.video_list_item_layout, LAYOUT_VIDEOLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lf.mediation.jtt.R.layout.withdraw_big_item_adapter, LAYOUT_WITHDRAWBIGITEMADAPTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Passing the home_fragment_layout resource id yields 1, while an id not in the table yields 0
    // and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout; a null tag fails at once with a RuntimeException
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with prefix layout/ and suffix
      // _0, and throws IllegalArgumentException for any other tag.
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEFRAGMENTLAYOUT: {
          if("layout/home_fragment_layout_0".equals(tag)) {
            return new HomeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTTYPEHIS: {
          if("layout/home_list_type_his_0".equals(tag)) {
            return new HomeListTypeHisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_list_type_his is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTTYPENORMAL: {
          if("layout/home_list_type_normal_0".equals(tag)) {
            return new HomeListTypeNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_list_type_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTTYPERECOMMEND: {
          if("layout/home_list_type_recommend_0".equals(tag)) {
            return new HomeListTypeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_list_type_recommend is invalid. Received: " + tag);
        }
        // For example, an item_ads_layout view maps to case 5 and needs tag
        // layout/item_ads_layout_0; if it carried layout/item_sign_layout_0 instead, this case
        // throws rather than building the sign binding.
        case  LAYOUT_ITEMADSLAYOUT: {
          if("layout/item_ads_layout_0".equals(tag)) {
            return new ItemAdsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ads_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNLAYOUT: {
          if("layout/item_sign_layout_0".equals(tag)) {
            return new ItemSignLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sign_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEODRAMAGRIDITEMLAYOUT: {
          if("layout/video_drama_grid_item_layout_0".equals(tag)) {
            return new VideoDramaGridItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_drama_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEODRAMAITEMLAYOUT: {
          if("layout/video_drama_item_layout_0".equals(tag)) {
            return new VideoDramaItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_drama_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOGRIDITEMEPISODE: {
          if("layout/video_grid_item_episode_0".equals(tag)) {
            return new VideoGridItemEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_grid_item_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOHISITEMLAYOUT: {
          if("layout/video_his_item_layout_0".equals(tag)) {
            return new VideoHisItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_his_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOHOMEDRAMAITEMLAYOUT: {
          if("layout/video_home_drama_item_layout_0".equals(tag)) {
            return new VideoHomeDramaItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_home_drama_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOITEMEPISODE: {
          if("layout/video_item_episode_0".equals(tag)) {
            return new VideoItemEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLISTITEMLAYOUT: {
          if("layout/video_list_item_layout_0".equals(tag)) {
            return new VideoListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WITHDRAWBIGITEMADAPTER: {
          if("layout/withdraw_big_item_adapter_0".equals(tag)) {
            return new WithdrawBigItemAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_big_item_adapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from the lookup table; null tells the data binding runtime
    // this mapper doesn't handle the layout, so the mappers from collectDependencies can be tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect, so nothing is bound.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case here builds a binding from several root
      // views, so a known layout with a tag still reaches the null return below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The tag layout/video_item_episode_0 yields the video_item_episode resource id; any tag not
    // in the map, such as one ending in _1, gives null here and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so only id 0 resolves, to the name _all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the base adapters mapper answer for its own ids and layouts alongside the ones here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds one entry, id 0.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Each key has to equal the tag string
     * its case in getDataBinder accepts, or getLayoutId and getDataBinder disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/home_fragment_layout_0", com.lf.mediation.jtt.R.layout.home_fragment_layout);
      sKeys.put("layout/home_list_type_his_0", com.lf.mediation.jtt.R.layout.home_list_type_his);
      sKeys.put("layout/home_list_type_normal_0", com.lf.mediation.jtt.R.layout.home_list_type_normal);
      sKeys.put("layout/home_list_type_recommend_0", com.lf.mediation.jtt.R.layout.home_list_type_recommend);
      sKeys.put("layout/item_ads_layout_0", com.lf.mediation.jtt.R.layout.item_ads_layout);
      sKeys.put("layout/item_sign_layout_0", com.lf.mediation.jtt.R.layout.item_sign_layout);
      sKeys.put("layout/video_drama_grid_item_layout_0", com.lf.mediation.jtt.R.layout.video_drama_grid_item_layout);
      sKeys.put("layout/video_drama_item_layout_0", com.lf.mediation.jtt.R.layout.video_drama_item_layout);
      sKeys.put("layout/video_grid_item_episode_0", com.lf.mediation.jtt.R.layout.video_grid_item_episode);
      sKeys.put("layout/video_his_item_layout_0", com.lf.mediation.jtt.R.layout.video_his_item_layout);
      sKeys.put("layout/video_home_drama_item_layout_0", com.lf.mediation.jtt.R.layout.video_home_drama_item_layout);
      sKeys.put("layout/video_item_episode_0", com.lf.mediation.jtt.R.layout.video_item_episode);
      sKeys.put("layout/video_list_item_layout_0", com.lf.mediation.jtt.R.layout.video_list_item_layout);
      sKeys.put("layout/withdraw_big_item_adapter_0", com.lf.mediation.jtt.R.layout.withdraw_big_item_adapter);
    }
  }
}
