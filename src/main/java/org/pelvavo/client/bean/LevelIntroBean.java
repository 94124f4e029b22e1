package org.pelvavo.client.bean;

/**
 * The member level introduction text.
 */
public class LevelIntroBean extends NormalBean {
    /**
     * success : true
     * code : 0
     * msg :
     * intro : 乘车次数越多，会员等级越高。
     */

    private String intro;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
