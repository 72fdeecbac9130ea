// Stand-in for Umeng U-Share (com.umeng.socialize.media.UMWeb): a web page to share; nothing is
// kept, since no share client can receive it.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
