package com.brivitro.android.misc;

import android.text.Editable;
import android.text.Html;

import java.util.Locale;

import org.xml.sax.XMLReader;

/**
 * Handles numbered and bulleted lists.
 */
public final class TagHandler implements Html.TagHandler {
    /**
     * The list state lives on the instance, and nested lists share it. Closing an inner list
     * clears parentTag and resets the index, so the rest of an outer ol is rendered with bullets.
     */
    public static final String BULLET = "\u2022";
    private String                 parentTag = null;
    private int                    liIndex = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        // Only ul, ol and li are handled. Every other tag is left to Html.
        switch (tag) {
            case "ul":
            case "ol":
                // Keep track of the parent tag. Needed to differentiate between ul and ol tags
                parentTag = opening ? tag : null;

                // Reset the list item index
                liIndex = 1;

                //Add some space between lists
                if (!opening) {
                    output.append("\n\n");
                }

                break;
            // Closing li tags are ignored. In an ol, for example, the third item starts with
            // "\n\t3. ".
            case "li":
                if (opening) {
                    // Add a new line if it's not the first list item
                    output.append(liIndex == 1 ? "\t" : "\n\t");

                    // Change the list item depending on the parent tag
                    if (parentTag != null && parentTag.equals("ol")) {
                        // Locale.ENGLISH gives ASCII digits whatever the device locale is.
                        output.append(String.format(Locale.ENGLISH, "%d.", liIndex));
                    } else {
                        output.append(BULLET);
                    }

                    // Add a space after the list indicator
                    output.append(" ");

                    // Increment the list item index
                    liIndex += 1;
                }

                break;
        }
    }
}
