// Stand-in for the offline map SDK's SKPackageManager (com.zentatec.ngx, not served). Installed packages
// live under <install directory>/packages/<code>/ (the package files plus package.properties with name
// and version); the install directory is SKMapsInitSettings.mapResourcesPath. Package files are
// served by the map host at MAP_HOST/packages/<version>/<code>.{skm,txg,ngi,ngi.dat}?v=<version>.
package com.zentatec.ngx.packages;

import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.versioning.SKVersioningManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SKPackageManager {
    public static final String MAP_HOST = "https://maps.cityguide.example";
    /** A package's files: map, textures, name index and its data. */
    static final String[] EXTENSIONS = {".skm", ".txg", ".ngi", ".ngi.dat"};
    private static final String INFO_FILE = "package.properties";

    private static final SKPackageManager INSTANCE = new SKPackageManager();

    public static SKPackageManager getInstance() {
        return INSTANCE;
    }

    private File packagesDirectory() {
        File install = SKMaps.getInstance().getInstallDirectory();
        return install == null ? null : new File(install, "packages");
    }

    public SKPackage[] getInstalledPackages() {
        List<SKPackage> packages = new ArrayList<>();
        File dir = packagesDirectory();
        File[] codes = dir == null ? null : dir.listFiles();
        if (codes != null) {
            for (File code : codes) {
                File info = new File(code, INFO_FILE);
                if (!info.isFile()) continue;
                Properties properties = new Properties();
                try (InputStream in = new FileInputStream(info)) {
                    properties.load(in);
                    packages.add(new SKPackage(properties.getProperty("name"),
                            Integer.parseInt(properties.getProperty("version"))));
                } catch (IOException | NumberFormatException e) {
                    // an unreadable package counts as not installed
                }
            }
        }
        return packages.toArray(new SKPackage[0]);
    }

    /**
     * Copies the files <code>.skm/.txg/.ngi/.ngi.dat from directory into the install directory and
     * records the package at the local map version. Returns 0, or bit 2 (package files missing),
     * 4 (library not initialised) or 8 (copy failed).
     */
    public int addOfflinePackage(String directory, String code) {
        File packages = packagesDirectory();
        if (packages == null) return 4;
        for (String ext : EXTENSIONS) {
            if (!new File(directory, code + ext).isFile()) return 2;
        }
        File target = new File(packages, code);
        try {
            target.mkdirs();
            for (String ext : EXTENSIONS) {
                copy(new File(directory, code + ext), new File(target, code + ext));
            }
            Properties properties = new Properties();
            properties.setProperty("name", code);
            properties.setProperty("version", String.valueOf(SKVersioningManager.getInstance().getLocalMapVersion()));
            try (OutputStream out = new FileOutputStream(new File(target, INFO_FILE))) {
                properties.store(out, null);
            }
            return 0;
        } catch (IOException e) {
            delete(target);
            return 8;
        }
    }

    public boolean deleteOfflinePackage(String code) {
        File packages = packagesDirectory();
        if (packages == null) return false;
        File target = new File(packages, code);
        return target.exists() && delete(target);
    }

    /** mapVersion null means the local map version; the custom-cut flag does not change the addresses. */
    public SKPackageURLInfo getURLInfoForPackageWithCode(String code, String mapVersion, boolean isCustomMapCut) {
        String version = mapVersion != null ? mapVersion : String.valueOf(SKVersioningManager.getInstance().getLocalMapVersion());
        String base = MAP_HOST + "/packages/" + version + "/" + code;
        String query = "?v=" + version;
        return new SKPackageURLInfo(base + ".skm" + query, base + ".txg" + query,
                base + ".ngi" + query, base + ".ngi.dat" + query);
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
