/*
 * Runnable that passes the image URLs given at construction to the fragment's slideShowView when
 * it runs.
 */
package com.veldebex.bus.parent.activity;

class ImageUrlsUpdater implements Runnable {

    private final HomePageFragment fragment;
    private final String[] imageUrls;

    ImageUrlsUpdater(HomePageFragment fragment, String[] imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public void run() {
        fragment.slideShowView.setImageUrls(imageUrls);
    }
}
