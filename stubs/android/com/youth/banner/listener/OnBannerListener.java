package com.youth.banner.listener;

/** Stand-in for the Banner 1.4 click listener (no registry serves that version): the page tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
