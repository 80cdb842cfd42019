// Stand-in for the offline map SDK's SKAnnotationListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.map.maplistener;

import com.zentatec.ngx.map.SKAnnotation;

public interface SKAnnotationListener {
    void onAnnotationSelected(SKAnnotation annotation);
}
