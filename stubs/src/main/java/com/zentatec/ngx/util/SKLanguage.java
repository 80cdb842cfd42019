// Stand-in for the offline map SDK's SKLanguage (com.zentatec.ngx, not served).
package com.zentatec.ngx.util;

public enum SKLanguage {
    LANGUAGE_EN,
    LANGUAGE_LOCAL
}
