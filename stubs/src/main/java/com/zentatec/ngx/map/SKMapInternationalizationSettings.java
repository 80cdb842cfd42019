// Stand-in for the offline map SDK's SKMapInternationalizationSettings (com.zentatec.ngx, not served).
package com.zentatec.ngx.map;

import com.zentatec.ngx.util.SKLanguage;

public class SKMapInternationalizationSettings {
    public enum SKMapInternationalizationOption {
        MAP_INTERNATIONALIZATION_OPTION_LOCAL,
        MAP_INTERNATIONALIZATION_OPTION_INTL
    }

    private SKLanguage primaryLanguage = SKLanguage.LANGUAGE_LOCAL;
    private SKLanguage fallbackLanguage = SKLanguage.LANGUAGE_LOCAL;
    private SKMapInternationalizationOption firstLabelOption = SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_LOCAL;
    private SKMapInternationalizationOption secondLabelOption = SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_INTL;
    private boolean showBothLabels;
    private boolean backupTranslit;

    public SKLanguage getPrimaryLanguage() { return primaryLanguage; }
    public void setPrimaryLanguage(SKLanguage language) { primaryLanguage = language; }
    public SKLanguage getFallbackLanguage() { return fallbackLanguage; }
    public void setFallbackLanguage(SKLanguage language) { fallbackLanguage = language; }
    public SKMapInternationalizationOption getFirstLabelOption() { return firstLabelOption; }
    public void setFirstLabelOption(SKMapInternationalizationOption option) { firstLabelOption = option; }
    public SKMapInternationalizationOption getSecondLabelOption() { return secondLabelOption; }
    public void setSecondLabelOption(SKMapInternationalizationOption option) { secondLabelOption = option; }
    public boolean isShowBothLabels() { return showBothLabels; }
    public void setShowBothLabels(boolean show) { showBothLabels = show; }
    public boolean isBackupTranslit() { return backupTranslit; }
    public void setBackupTranslit(boolean backup) { backupTranslit = backup; }
}
