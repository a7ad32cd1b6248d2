/*
 * Holds a list of banner entries, each pairing a picture URL with a name.
 */
package com.telvebex.hs.network.response;

import java.util.List;

public class BannerRespBean {
    private List<BannerBean> homeList;

    public List<BannerBean> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<BannerBean> homeList) {
        this.homeList = homeList;
    }

    /**
     * A non-static inner class, so each BannerBean is tied to an enclosing BannerRespBean, and
     * code outside must create one through an outer instance, as in outer.new BannerBean().
     */
    public class BannerBean {
        private String pictureUrl;
        private String homeSetName;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getHomeSetName() {
            return homeSetName;
        }

        public void setHomeSetName(String homeSetName) {
            this.homeSetName = homeSetName;
        }
    }
}
