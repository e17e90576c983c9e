package app.parser;

import app.models.RawItem;
import java.util.ArrayList;

/** A parsed M3U playlist: its entries, and its group titles in the order they first appear. */
public class ParseResult {
    public final ArrayList<RawItem> items = new ArrayList<>();
    public final ArrayList<String> groups = new ArrayList<>();
}
