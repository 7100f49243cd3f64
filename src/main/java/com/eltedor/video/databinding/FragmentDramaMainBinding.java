/*
 * Binds the fragment_drama_main layout, giving typed access to its root and twenty-eight children,
 * among them the app bar, refresh layout, tab bar, history list and recycler view. inflate creates
 * the tree and passes it to bind. bind looks up twenty-seven children by id in a fixed order and
 * throws a NullPointerException naming the first one missing. Otherwise it calls the constructor,
 * which then searches the root for tvEarnAmount itself. That makes tvEarnAmount the only field
 * that bind does not check and the caller does not pass in.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.eltedor.video.ui.shortvideo.PriorityRecycleView;
import com.lf.mediation.jtt.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDramaMainBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the given tree to this type, and the constructor
   * searches this view for tvEarnAmount.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout cHis;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ConstraintLayout ctHead;

  /**
   * Typed as the app's own PriorityRecycleView, so the view with this id must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final PriorityRecycleView historyList;

  @NonNull
  public final ImageView imgHomeSearch;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivHongbao;

  @NonNull
  public final LinearLayoutCompat lCash;

  @NonNull
  public final LinearLayoutCompat lHead;

  @NonNull
  public final ConstraintLayout layoutHongbao;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final LinearLayout llContantTab;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBoxProgress;

  @NonNull
  public final TextView tvHistoryAll;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHongbao;

  @NonNull
  public final ImageView tvHongbaoWithdraw;

  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final ImageView tvTabLineFirst;

  @NonNull
  public final TextView tvTitle;

  /**
   * Unlike every other field, this one is filled by the constructor from root rather than checked
   * in bind. It holds null, instead of causing an exception, when root has no view with this id.
   */
  @NonNull
  public final TextView tvEarnAmount;

  /**
   * Stores the twenty-seven given children as they are and searches root for tvEarnAmount.
   * Children passed from a different tree than root would therefore leave the binding pointing
   * into two trees.
   */
  public FragmentDramaMainBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout cHis, @NonNull ConstraintLayout clVideo,
      @NonNull ConstraintLayout ctHead, @NonNull PriorityRecycleView historyList,
      @NonNull ImageView imgHomeSearch, @NonNull ImageView ivBox, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivCover, @NonNull ShapeableImageView ivHead,
      @NonNull ImageView ivHongbao, @NonNull LinearLayoutCompat lCash,
      @NonNull LinearLayoutCompat lHead, @NonNull ConstraintLayout layoutHongbao,
      @NonNull RecyclerView listRecyclerView, @NonNull LinearLayout llContantTab,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvBoxProgress,
      @NonNull TextView tvHistoryAll, @NonNull TextView tvHistoryTitle, @NonNull TextView tvHongbao,
      @NonNull ImageView tvHongbaoWithdraw, @NonNull TextView tvTabFirst,
      @NonNull ImageView tvTabLineFirst, @NonNull TextView tvTitle) {
    this.root = root;
    this.appbar = appbar;
    this.cHis = cHis;
    this.clVideo = clVideo;
    this.ctHead = ctHead;
    this.historyList = historyList;
    this.imgHomeSearch = imgHomeSearch;
    this.ivBox = ivBox;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.ivHongbao = ivHongbao;
    this.lCash = lCash;
    this.lHead = lHead;
    this.layoutHongbao = layoutHongbao;
    this.listRecyclerView = listRecyclerView;
    this.llContantTab = llContantTab;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvBoxProgress = tvBoxProgress;
    this.tvHistoryAll = tvHistoryAll;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHongbao = tvHongbao;
    this.tvHongbaoWithdraw = tvHongbaoWithdraw;
    this.tvTabFirst = tvTabFirst;
    this.tvTabLineFirst = tvTabLineFirst;
    this.tvTitle = tvTitle;
    // findViewById searches root and its descendants and returns null when nothing matches; its
    // generic return type allows assignment without a cast. For example, if the layout lacks
    // tvEarnAmount, bind still succeeds and this field is null.
    this.tvEarnAmount = root.findViewById(R.id.tvEarnAmount);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDramaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only, and attaching happens in the next step. attachToParent
    // set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_drama_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the missing view. The order matters
    // only for the message: with both appbar and tvTitle absent, the error names appbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cHis;
      ConstraintLayout cHis = (ConstraintLayout) rootView.findViewById(id);
      if (cHis == null) {
        break missingId;
      }

      id = R.id.clVideo;
      ConstraintLayout clVideo = (ConstraintLayout) rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.ctHead;
      ConstraintLayout ctHead = (ConstraintLayout) rootView.findViewById(id);
      if (ctHead == null) {
        break missingId;
      }

      id = R.id.historyList;
      PriorityRecycleView historyList = (PriorityRecycleView) rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.imgHomeSearch;
      ImageView imgHomeSearch = (ImageView) rootView.findViewById(id);
      if (imgHomeSearch == null) {
        break missingId;
      }

      id = R.id.ivBox;
      ImageView ivBox = (ImageView) rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ShapeableImageView ivHead = (ShapeableImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_hongbao;
      ImageView ivHongbao = (ImageView) rootView.findViewById(id);
      if (ivHongbao == null) {
        break missingId;
      }

      id = R.id.lCash;
      LinearLayoutCompat lCash = (LinearLayoutCompat) rootView.findViewById(id);
      if (lCash == null) {
        break missingId;
      }

      id = R.id.l_head;
      LinearLayoutCompat lHead = (LinearLayoutCompat) rootView.findViewById(id);
      if (lHead == null) {
        break missingId;
      }

      id = R.id.layout_hongbao;
      ConstraintLayout layoutHongbao = (ConstraintLayout) rootView.findViewById(id);
      if (layoutHongbao == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.llContantTab;
      LinearLayout llContantTab = (LinearLayout) rootView.findViewById(id);
      if (llContantTab == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The cast requires the view with this id to be a SmartRefreshLayout. A layout using another
      // refresh container would throw ClassCastException here, not the missing-view error.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBoxProgress;
      TextView tvBoxProgress = (TextView) rootView.findViewById(id);
      if (tvBoxProgress == null) {
        break missingId;
      }

      id = R.id.tvHistoryAll;
      TextView tvHistoryAll = (TextView) rootView.findViewById(id);
      if (tvHistoryAll == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = (TextView) rootView.findViewById(id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvHongbao;
      TextView tvHongbao = (TextView) rootView.findViewById(id);
      if (tvHongbao == null) {
        break missingId;
      }

      // Despite its prefix, this view is cast to ImageView, as is tvTabLineFirst below. The layout
      // elements for these ids must be image views for the casts to succeed.
      id = R.id.tv_hongbao_withdraw;
      ImageView tvHongbaoWithdraw = (ImageView) rootView.findViewById(id);
      if (tvHongbaoWithdraw == null) {
        break missingId;
      }

      id = R.id.tvTabFirst;
      TextView tvTabFirst = (TextView) rootView.findViewById(id);
      if (tvTabFirst == null) {
        break missingId;
      }

      id = R.id.tvTabLineFirst;
      ImageView tvTabLineFirst = (ImageView) rootView.findViewById(id);
      if (tvTabLineFirst == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The twenty-seven found views are passed in the constructor's parameter order. The
      // constructor then looks up tvEarnAmount, which this method never checks.
      return new FragmentDramaMainBinding((ConstraintLayout) rootView, appbar, cHis, clVideo, ctHead,
          historyList, imgHomeSearch, ivBox, ivClose, ivCover, ivHead, ivHongbao, lCash, lHead,
          layoutHongbao, listRecyclerView, llContantTab, swipeRefreshLayout, tabLayout, toolbar,
          tvBoxProgress, tvHistoryAll, tvHistoryTitle, tvHongbao, tvHongbaoWithdraw, tvTabFirst,
          tvTabLineFirst, tvTitle);
    }
    // Only a break reaches this line. For example, if the tab bar is absent, the message carries a
    // resource name ending in id/tab_layout, and a NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
