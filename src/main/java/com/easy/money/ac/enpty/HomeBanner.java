/*
 * Banner entry made of image, title, text, link and a type code, where type -1 marks a placeholder
 * banner.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class HomeBanner {

    @Keep private String img; //图片地址
    @Keep private String title ; //标题
    @Keep private String desc; //说明txt
    @Keep private String linkUrl ;
    /**
     * Starts at 0, and setType also accepts null; only -1 makes loadStayTuned return true.
     */
    @Keep private Integer type  = 0; //默认 等于-1代表待定

    public HomeBanner() {
    }

    public String getDesc() {
        return this.desc;
    }

    public String getImg() {
        return this.img;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getType() {
        return this.type;
    }


    /**
     * True only for type -1; null or the default 0 gives false, and the null check comes first so
     * a null Integer is never unboxed.
     */
    public final boolean loadStayTuned(){
        return this.type != null && this.type == -1;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
