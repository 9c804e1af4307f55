/*
 * Video record with display fields, a favourite flag and share text. @Keep stops the shrinker from
 * renaming the fields and accessors, so name-based JSON mapping still lines up after shrinking.
 */
package com.norradex.college.model;

import android.support.annotation.Keep;

@Keep
public class VideoInfo {
    private int id;
    private String title;
    private String image;
    private String url;
    /**
     * The accessors keep the underscore, so the property name stays source_name, and likewise
     * catch_view.
     */
    private String source_name;
    private String catch_view;
    /**
     * Not part of the video data: FavoriteAdapter overwrites it with the row's adapter position on
     * every bind, so it is only valid for the row that was bound last.
     */
    private int position;
    private boolean favorite;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Stays spelled shareImagUrl; renaming the field or its accessors changes the JSON property
     * name.
     */
    private String shareImagUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getCatch_view() {
        return catch_view;
    }

    public void setCatch_view(String catch_view) {
        this.catch_view = catch_view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImagUrl() {
        return shareImagUrl;
    }

    public void setShareImagUrl(String shareImagUrl) {
        this.shareImagUrl = shareImagUrl;
    }
}
