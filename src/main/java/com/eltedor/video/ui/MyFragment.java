/*
 * Shows the user's profile and earnings. The avatar, id and nickname come from RichOXManager's
 * user-info LiveData. The earned amount comes from the asset-stock LiveData of a WithdrawViewModel
 * scoped to this fragment. Both observers are bound to the view lifecycle. The buttons navigate to
 * withdraw or settings, pop the back stack, or only pass the click to Tracker. Each use of the
 * binding first checks it with throwUninitializedPropertyAccessException, which throws when it is
 * null.
 */
package com.eltedor.video.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.api.RichOXManager;
import com.eltedor.video.databinding.MyFragmentBinding;
import com.eltedor.video.viewmodel.WithdrawViewModel;
import com.lf.mediation.jtt.R;
import com.richox.base.bean.user.ROXUserInfo;
import com.richox.strategy.normal.bean.NormalAssetStock;

import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

public final class MyFragment extends BaseNavFragment {
    public MyFragmentBinding binding;
    /**
     * Built lazily on the first getWithdrawViewModel call from this fragment's own ViewModelStore,
     * via FragmentProvider(this). It therefore lives as long as the fragment and survives view
     * re-creation.
     */
    public final Lazy withdrawViewModel;

    public MyFragment() {
        final Fragment fragment = this;
        Function0 ownerProducer = new FragmentProvider(fragment);
        // A null factory producer makes createViewModelLazy use the fragment's default view model
        // factory.
        Lazy lazy = FragmentViewModelLazyKt.createViewModelLazy(
                fragment,
                Reflection.getOrCreateKotlinClass(WithdrawViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                null
        );
        this.withdrawViewModel = lazy;
    }

    public final WithdrawViewModel getWithdrawViewModel() {
        // The first call needs the fragment to be attached, because the fragment's ViewModelStore
        // is only available then.
        return (WithdrawViewModel) withdrawViewModel.getValue();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MyFragmentBinding myFragmentBinding = MyFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(myFragmentBinding, "inflate(inflater, container, false)");
        this.binding = myFragmentBinding;
        // throwUninitializedPropertyAccessException always throws, so getRoot below only runs with
        // a non-null binding.
        if (myFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            myFragmentBinding = null;
        }
        return myFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, savedInstanceState);
        RichOXManager.instance.getUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<ROXUserInfo>() {
            @Override
            public final void onChanged(ROXUserInfo roxUserInfo) {
                MyFragment.updateUserInfo(MyFragment.this, roxUserInfo);
            }
        });
        // This is the first getWithdrawViewModel call on a fresh fragment, so the view model is
        // created here.
        getWithdrawViewModel().getAssetStock().observe(getViewLifecycleOwner(), new Observer<NormalAssetStock>() {
            @Override
            public final void onChanged(NormalAssetStock roxNormalAssetStock) {
                MyFragment.updateEarnings(MyFragment.this, roxNormalAssetStock);
            }
        });
        MyFragmentBinding myFragmentBinding = binding;
        if (myFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            myFragmentBinding = null;
        }
        myFragmentBinding.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View ix) {
                MyFragment.navigateToWithdraw(MyFragment.this, ix);
            }
        });
        myFragmentBinding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View ix) {
                MyFragment.navigateToSettings(MyFragment.this, ix);
            }
        });
        // This button does nothing beyond handing the click to Tracker.
        myFragmentBinding.noOpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View ix) {
                MyFragment.onNoOpClick(ix);
            }
        });
        myFragmentBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View ix) {
                MyFragment.onBackClick(MyFragment.this, ix);
            }
        });
    }

    /**
     * A null user info is ignored, and whatever is already shown stays.
     */
    public static final void updateUserInfo(MyFragment this$0, ROXUserInfo roxUserInfo) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (roxUserInfo == null) {
            return;
        }
        MyFragmentBinding myFragmentBinding = this$0.binding;
        MyFragmentBinding myFragmentBinding2 = null;
        if (myFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            myFragmentBinding = null;
        }
        // Blurred, circle-cropped copy of the avatar
        Glide.with(myFragmentBinding.ivSmallAvatar)
                        .load(roxUserInfo.getWechatInfo().getAvatar())
                        .placeholder(R.drawable.default_head)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 20000)))
                .transform(new CircleCrop()).into(myFragmentBinding.ivSmallAvatar);
        // The same avatar is loaded again, unblurred and circle-cropped, into the header image,
        // with default_head shown until it loads.
        Glide.with(myFragmentBinding.ivHeadImg)
                        .load(roxUserInfo.getWechatInfo().getAvatar())
                        .placeholder(R.drawable.default_head)
                .transform(new CircleCrop()).into(myFragmentBinding.ivHeadImg);

        MyFragmentBinding myFragmentBinding1 = this$0.binding;
        if (myFragmentBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            myFragmentBinding2 = myFragmentBinding1;
        }

        myFragmentBinding2.tvUserId.setText(roxUserInfo.getId());
        myFragmentBinding2.tvNickname.setText(roxUserInfo.getWechatInfo().getNickName());
    }

    public static final void updateEarnings(MyFragment this$0, NormalAssetStock normalAssetStock) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (normalAssetStock == null) {
            return;
        }
        // For example, 99.0 uses rmb_has_earn_3, while 98.5, 100.0 and 50.0 all use rmb_has_earn.
        // Both ends of the range are excluded.
        double amount = normalAssetStock.getAssetAmount();
        // Amounts strictly between 98.5 and 100 use a different earnings text
        if (amount <= 98.5d || amount >= 100.0d) {
            MyFragmentBinding current = this$0.binding;
            MyFragmentBinding viewBinding = null;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewBinding = current;
            }

            TextView textView = viewBinding.tvEarned;
            // The converted amount is the only format argument. Both branches format the same
            // converted value and differ only in the string resource.
            Object[] args = {Double.valueOf(this$0.getWithdrawViewModel().convertAmount(Double.valueOf(amount)))};
            String text = String.format(this$0.getText(R.string.rmb_has_earn).toString(), Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            textView.setText(text);
            return;
        }
        MyFragmentBinding current2 = this$0.binding;
        MyFragmentBinding viewBinding2 = null;
        if (current2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewBinding2 = current2;
        }

        TextView textView2 = viewBinding2.tvEarned;
        Object[] args2 = {Double.valueOf(this$0.getWithdrawViewModel().convertAmount(Double.valueOf(amount)))};
        String text2 = String.format(this$0.getText(R.string.rmb_has_earn_3).toString(), Arrays.copyOf(args2, 1));
        Intrinsics.checkNotNullExpressionValue(text2, "java.lang.String.format(format, *args)");
        textView2.setText(text2);
    }

    public static final void navigateToWithdraw(MyFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = FragmentKt.findNavController(this$0);
        navController.navigate(R.id.WithdrawFragment);
    }

    public static final void navigateToSettings(MyFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = FragmentKt.findNavController(this$0);
        navController.navigate(R.id.settingFragment);
    }

    /**
     * This pops the back stack directly instead of calling navigateBack, so overriding
     * navigateBack does not change this button.
     */
    public static final void onBackClick(MyFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = FragmentKt.findNavController(this$0);
        navController.popBackStack();
    }

    public static final void onNoOpClick(View view) {
        Tracker.onClick(view);
    }
}
