/*
 * Carries an avatar Bitmap as an event object; the constructor sets it and the setter can replace
 * it afterwards.
 */
package org.pelvavo.client.event;

import android.graphics.Bitmap;

public class AvatarChangedEvent {
    Bitmap avatarImage;

    public AvatarChangedEvent(Bitmap avatarImage) {
        this.avatarImage = avatarImage;
    }

    public Bitmap getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(Bitmap avatarImage) {
        this.avatarImage = avatarImage;
    }
}
