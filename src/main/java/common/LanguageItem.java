package common;

/** A row of the language list: flag drawable and language name. */
public class LanguageItem {
    /**
     * A drawable resource id, set on the row's ImageView as it stands.
     */
    public int flag;
    public String name;
}
