/*
 * Binds the recently played layout and derives the RecyclerView's top padding from hasAds. Writers
 * set bits in mDirtyFlags while holding the object's lock, 0x1 from setHasAds and 0x2 from
 * invalidateAll, and then ask for a rebind. executeBindings swaps the flags for 0 under the same
 * lock and, if either bit was set, resolves one of two dimension resources and applies it. The
 * RecyclerView has no id entry and is found through its tag at slot 1.
 */
package com.allerex.lvradio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allerex.lvradio.BR;
import com.allerex.lvradio.R;

public class RecentPlayedFragmentBindingImpl extends RecentPlayedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.emptyListPlaceholder, 2);
        sViewsWithIds.put(R.id.adView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecentPlayedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 RecyclerView, 2 placeholder, 3 ad view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecentPlayedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pass computes the padding even if setHasAds is
        // never called, using the default dimension for a null hasAds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than BR.hasAds; a value that is not a Boolean throws
        // ClassCastException on the cast.
        if (BR.hasAds == variableId) {
            setHasAds((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasAds = this.hasAds;
        float recyclerViewPadding0 = 0;

        // Example: with flags 0x2 and hasAds null, safeUnbox returns false and
        // recyclerViewPadding0 gets default_list_padding_top. With flags 0x1 and hasAds true, it
        // gets ads_list_padding_top.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(hasAds)
                boolean hasAdsAndroidxDatabindingViewDataBindingSafeUnboxHasAds = androidx.databinding.ViewDataBinding.safeUnbox(hasAds);
            if((dirtyFlags & 0x3L) != 0) {
                if(hasAdsAndroidxDatabindingViewDataBindingSafeUnboxHasAds) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // hasAds ? @dimen/ads_list_padding_top : @dimen/default_list_padding_top
                recyclerViewPadding0 = hasAdsAndroidxDatabindingViewDataBindingSafeUnboxHasAds ? recyclerView.getResources().getDimension(R.dimen.ads_list_padding_top) : recyclerView.getResources().getDimension(R.dimen.default_list_padding_top);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets only the top padding; the RecyclerView's other padding values are left as they
            // are.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.recyclerView, recyclerViewPadding0);
        }
    }
    // dirty flag: 0x1L hasAds changed, 0x2L everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setHasAds(@Nullable java.lang.Boolean HasAds) {
        this.hasAds = HasAds;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to property callbacks, then requests the rebind that applies the new
        // padding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
