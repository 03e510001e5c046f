/*
 * Chooses a content language by matching the device's ordered locale preferences against the names
 * of language subdirectories. For each preference in turn it tries an exact locale match and then
 * a match on the language alone, stopping at the first hit, and returns "" when nothing matches.
 * Tags are normalised by turning "_" into "-" before parsing, so directory names like "en_US"
 * compare equal to the tag "en-US".
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleUtils {

    /**
     * Returns the first entry of the adjusted system list, which is the default locale.
     */
    public static String getDefaultLanguage() {
        return getDeviceLanguages().get(0);
    }

    /**
     * Example: preferences ["fr-CA", "en-US"] and directories ["en", "fr_FR"] give "fr_FR". fr-CA
     * has no exact match, but its language "fr" matches.
     */
    public static String matchLanguage(String av_lang_path)
    {
        List<String> available = listLanguageDirs(av_lang_path);
        List<String> preferred = LocaleUtils.getDeviceLanguages();
        return findBestLanguage(preferred,available);
    }

    private static String findMatchingLocale(String lc1,List<String> available)
    {
        Locale slc1 = parseLocale(lc1);
        for (String lc2 : available)
        {
            Locale slc2 = parseLocale(lc2);
            if (slc1.equals(slc2))
                return lc2;
        }
        return "";
    }

    /**
     * Preference order decides the result. The first preference with any match wins, even a
     * language-only one, before later preferences are tried for exact matches.
     */
    public static String findBestLanguage(List<String> preferred,List<String> available)
    {
        String found = "";
        for (String lc : preferred)
        {
            found = findMatchingLocale(lc,available);
            if (!found.isEmpty())
                break;
            found = findLanguageMatch(lc,available);
            if (!found.isEmpty())
                break;
        }
        return found;
    }

    public static String localeToTag(Locale locale)
    {
        return locale.toLanguageTag();
    }
        
    /**
     * Returns the first available entry whose language subtag matches, in list order, ignoring
     * region.
     */
    private static String findLanguageMatch(String lc1,List<String> available)
    {
        Locale slc1 = parseLocale(lc1);
        for (String lc2 : available)
        {
            Locale slc2 = parseLocale(lc2);
            if (slc1.getLanguage().equals(slc2.getLanguage()))
                return lc2;
        }
        return "";
    }


    /**
     * listFiles gives null for a missing or unreadable path, which yields an empty list. Otherwise
     * the order follows listFiles.
     */
    private static List<String> listLanguageDirs(String f)
    {
        List<String> list = new ArrayList<>();
        File lang_dir = new File(f);
        File[] languages = lang_dir.listFiles();
        if (languages != null)
        {
            for (File language : languages)
            {
                if (language.isDirectory())
                {
                    String name = language.getName();
                    // These two directory names are not treated as languages.
                    if (!name.equals("default") && !name.equals("media"))
                        list.add(name);
                }
            }
        }
        return list;
    }

    public static boolean isRightToLeft()
    {
        // Uses the process default locale, not the language chosen by matchLanguage.
        return  TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private static List<String> getDeviceLanguages() {
        return getSystemLanguages();
    }

    private static Locale parseLocale(String lang)
    {
        return toLocale(lang);
    }

    private static List<String> getSystemLanguages()
    {
        // The adjusted list places the default locale first, which getDefaultLanguage relies on.
        LocaleList list = LocaleList.getAdjustedDefault();
        List<String> lang_list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            lang_list.add(LocaleUtils.localeToTag(list.get(i)));
        return lang_list;
    }

    private static Locale toLocale(String lang)
    {
        return  Locale.forLanguageTag(lang.replace("_","-"));
    }
    
    private static List<String> getDefaultLanguages()
    {
        List<String> list = new ArrayList<>();
        list.add(LocaleUtils.localeToTag(Locale.getDefault()));
        return list;
    }

    /**
     * Takes only the first two tokens: "pt_BR_x" gives language "pt" and country "BR", and any
     * further token is ignored.
     */
    private static Locale parseLocaleWithCountry(String lang)
    {
        lang = lang.replace("_","-");
        StringTokenizer st = new StringTokenizer(lang, "-");
        String language = st.hasMoreTokens() ? (String) st.nextElement() : "";
        String country  = st.hasMoreTokens() ? (String) st.nextElement() : "";
        return new Locale(language,country);
    }

}
