/*
 * Extends VideoInfo with an integer type tag and an optional NativeExpressADView, so one list type
 * can hold both plain videos and ad entries.
 */
package com.norradex.college.model;

import com.qq.e.ads.nativ.NativeExpressADView;

public class VideoAdInfo extends VideoInfo {

    private int videoType;
    private NativeExpressADView adView;

    public int getVideo_type() {
        return videoType;
    }


    public void setVideo_type(int video_type) {
        this.videoType = video_type;
    }

    public NativeExpressADView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressADView adView) {
        this.adView = adView;
    }

    /**
     * Copies eleven VideoInfo fields (favorite flag, id, image, catch_view, position, four share
     * fields, source name, title) from info and sets the type tag; adView stays null, any
     * VideoInfo field not copied here keeps its default, and a null info throws
     * NullPointerException.
     */
    public static VideoAdInfo fromVideoInfo(int type, VideoInfo info) {
        VideoAdInfo videoInfoAndAd = new VideoAdInfo();
        videoInfoAndAd.setVideo_type(type);
        videoInfoAndAd.setFavorite(info.isFavorite());
        videoInfoAndAd.setId(info.getId());
        videoInfoAndAd.setImage(info.getImage());
        videoInfoAndAd.setCatch_view(info.getCatch_view());
        videoInfoAndAd.setPosition(info.getPosition());
        videoInfoAndAd.setShareContent(info.getShareContent());
        videoInfoAndAd.setShareImagUrl(info.getShareImagUrl());
        videoInfoAndAd.setShareTitle(info.getShareTitle());
        videoInfoAndAd.setShareUrl(info.getShareUrl());
        videoInfoAndAd.setSource_name(info.getSource_name());
        videoInfoAndAd.setTitle(info.getTitle());
        return videoInfoAndAd;
    }
}
