// Stand-in for the offline map SDK's SKAnimationSettings (com.zentatec.ngx, not served).
package com.zentatec.ngx.map;

public class SKAnimationSettings {
    public static final SKAnimationSettings ANIMATION_NONE = new SKAnimationSettings();
}
