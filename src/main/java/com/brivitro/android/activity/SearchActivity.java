/*
 * Screen where the user types a search term, gets suggestions while typing, and starts either a
 * product lookup or a web result page. The text field uses an inner adapter whose filter builds
 * its suggestions on a background thread. Terms shorter than four characters are matched against a
 * built-in word list for the device language, and longer ones are sent to a suggestion service as
 * JSON requests. Picking a suggestion, the keyboard's search action or Enter all run
 * triggerSearch. That method sends barcodes to ProductSummaryActivity and other text to a result
 * web view built from AppSettings URLs.
 */
package com.brivitro.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.scan.BarcodeUtil;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Relies on the parent activity's layout for the container view that the search layout is inflated
 * into.
 */
public class SearchActivity extends SimpleActivity
{
    /**
     * Offline suggestions for English and for any language without a list of its own; suggestions
     * keep the array order.
     */
    private static final String[] MOST_SEARCHED_STRINGS_EN = { "Coke",
            "coca cola", "pepsi", "milk", "xbox", "Book", "Bread", "durex",
            "Beans", "Ps3", "Samsung Wave", "ipad", "Cola", "Xbox 360",
            "DIET COKE", "pringles", "Qr", "nutella", "tv", "iPhone",
            "baked beans", "ipod", "condom", "Tesco", "Black ops", "chocolate",
            "apple", "Red Bull", "wine", "iPad 2", "porn", "Call of duty",
            "walkers crisps", "water", "beer", "Nutella 750g", "bic", "coffee",
            "Fifa 11", "Samsung", "iPhone 4", "PlayStation 3", "Nokia n8", "Lucozade",
            "heinz baked beans", "dvd", "condoms", "call of duty black ops", "cheese",
            "Crisps", "vodka", "Ipod touch", "mars bar", "food", "sugar", "Sangria",
            "SEX", "heinz beans", "carling", "snickers", "Price", "mars", "eggs",
            "Fanta", "fosters", "nestle", "nokia", "banana", "Kleenex", "mayfair",
            "stella", "Walkers", "haribo", "Car", "Samsung galaxy s", "Xbox 360 games",
            "lynx", "Twix", "the sun", "medal of honour", "The a-team", "laptop",
            "Stella Artois", "kit kat", "Jack daniels", "Sony", "halo reach", "Pepsi max",
            "World war storm8", "irn bru", "kinect", "Les bons enfant", "heinz", "wii",
            "Dr pepper", "vans", "weetabix", "kindle"};

    /**
     * Offline suggestions used when the device language code is "fr".
     */
    private static final String[] MOST_SEARCHED_STRINGS_FR = { "coca cola",
            "Coca", "nutella", "lait", "Ps3", "Kinder", "samsung wave",
            "marlboro", "nutela", "evian", "Chocolat", "Durex", "Cocacola",
            "pain", "coca-cola", "Cafe", "beurre", "sucre", "Xbox", "Oasis",
            "Cristaline", "Eau", "chips", "playstation 3", "danone", "Wii",
            "Samsung", "fanta", "Kinder Bueno", "camel", "100 s jps", "Mars",
            "iphone", "Livre", "pates", "Banane", "Volvic", "test",
            "cigarette", "jambon", "nivea", "lu", "ricard", "Jps 100 s",
            "NEWS", "pampers", "bn", "red bull", "sel", "danette",
            "Malboro", "Milka", "pepito", "Preservatif", "Vittel",
            "Orangina", "Riz", "cola", "ipod", "Pate", "pepsi", "ice tea",
            "Haribo", "good", "Granola", "fromage", "Snickers", "CD",
            "Sony", "Winston", "Prince", "twix", "Playstation", "chocapic",
            "hansaplast MICRO COUPURE", "Perrier", "Vin", "ordinateur",
            "coca cola light", "hansaplast", "Biere", "Contrex",
            "Heineken", "peter", "hansaplast bandage", "nesquik",
            "Télévision", "pomme", "Frite", "Ketchup", "sexe", "Tabac",
            "nuttela", "badoit", "Lucky strike", "ariel", "panzani", "HTC",
            "Xbox 360" };

    /**
     * Offline suggestions used when the device language code is "de"; entries are kept exactly as
     * written, including mixed case.
     */
    private static final String[] MOST_SEARCHED_STRINGS_DE = { "nutella",
            "cola", "coca cola", "milch", "butter", "milka", "Bier",
            "5449000017888", "Kondome", "red Bull", "Chips", "balisto",
            "haribo", "samsung galaxy s2", "kondom", "wasser", "brot",
            "PS3", "eier", "Almased", "schokolade", "fanta", "iphone",
            "samsung", "apfel", "Wein", "kaffee", "jack daniels", "Mars",
            "wii", "Pizza", "ipad", "volvic", "milchschnitte", "zucker",
            "Snickers", "banane", "Pampers", "bananen", "nudeln", "rama",
            "playstation 3", "marlboro", "l\ufffdtta", "käse", "pringles", 
            "pepsi", "Joghurt", "Billy Boy", "iPhone 4s", "playboy", 
            "handy", "iPad 2", "cola light", "maggi", "pall mall", 
            "qr code", "durex", "krombacher", "FIFA 12", "honig",
            "sprite", "vittel", "ovomaltine", "Captain morgan", "salami", 
            "hohes C", "Xbox", "actimel", "Pringels", "ei", "Activia", 
            "veltins", "fernseher", "vodka", "nivea", "apfelsaft", 
            "pommes", "Brötchen", "Monster", "Becks", "Tomaten", 
            "haferflocken", "samsung galaxy ace", "Stevia", "Müsli", 
            "Sekt", "jim beam", "Asti", "tassimo", "samsung galaxy", 
            "Reis", "zigaretten", "senf", "nintendo 3ds", "duplo", "lenor", 
            "mineralwasser", "cola zero", "htc", "Auto", "galaxy s2", 
            "apfelschorle", "Coca", "oreo", "Bitburger", "ipod", 
            "coca cola zero", "eis", "Tabak", "twix", "club mate", 
            "xbox 360", "eistee", "dolce gusto", "mehl", "Kinderschokolade", 
            "persil", "senseo", "toaster", "gerolsteiner", "Kartoffeln", 
            "Ketchup", "gouda", "hanuta", "Samsung Galaxy s plus", "rockstar", 
            "adidas", "mw3", "IPHONE 4", "playstation", "ritter sport", "gurke", 
            "Lucky Strike", "froop", "Wodka", "salzstangen", "CHIpsfrisch", 
            "samsung galaxy s 2", "Samsung galaxy Note", "Fisch", "Samsung Galaxy y", 
            "milka schokolade", "vita Cola", "Äpfel", "becel", "Orangensaft", "Balea", 
            "buch", "paprika", "quark", "psp", "Margarine", "toffifee", "Tempo", 
            "HTC wildfire s", "warsteiner", "milchreis", "ariel", "Ananas",
            "schinken", "redbull", "Samsung Galaxy w", "lego", "yokebe", "zwieback", 
            "hackfleisch", "battlefield 3", "deo", "Erdn\ufffdsse", "merci", "philadelphia", 
            "Sony", "laptop", "radeberger", "Monster energy", "tee", "Saft", "ice watch", 
            "bebe", "L&M", "lachs", "bravo", "alnatura", "Nintendo", "coca cola light", 
            "wurst", "hipp", "bacardi", "galaxy note", "havana club", "corny", "labello", 
            "desperados", "spaghetti", "htc desire hd", "marmelade", "hasseröder", "tv", 
            "rotwein", "knorr", "applanet", "essence", "müllermilch", "american spirit", 
            "toilettenpapier", "chio Chips", "Computer", "Schuhe", "cornflakes", 
            "kinderriegel", "mixery", "Beyblade", "subway", "kellogs", "ravioli", 
            "sahne", "galaxy s plus", "schnitzel", "salz", "funny frisch", "malibu", 
            "Jever", "laetta", "HTC Sensation", "martini", "condom", "Oettinger", 
            "barilla", "nestle", "ipad", "soundbar", "voltaren", "Benzin", 
            "Samsung Galaxy s", "gta", "magerquark", "Fleisch", "kakao", "aperol", 
            "havanna club", "camel", "Salat", "eucerin", "jacke", "Samsung S2", "pokemon",
            "Miracoli", "landliebe", "tofu", "Galaxy ace", "curryking", "Granini", 
            "Call of duty", "ikea", "fruchtzwerge", "smirnoff", "apple", "nespresso", 
            "Müller Milch", "whisky", "axe", "Hamburger", "west", "ob", "ipod touch", 
            "pick up", "ballisto", "lg", "kaba", "mario", "Mon cheri", "Kartoffel", 
            "thunfisch", "alverde", "aspirin", "Monster high", "Nintendo Wii", "essen", 
            "Gummib\ufffdrchen", "knoppers", "dvd", "saskia", "bounty", "Kaufland", 
            "ramazotti", "nokia", "HTC desire s", "Almdudler", "popcorn", "mascara", 
            "syoss", "Kinder Riegel", "iglo", "Chio", "buttermilch", "i pod", "Absolut", 
            "clementinen", "Hugo Boss", "kaugummi", "Orangen", "Zeitung", "mezzo mix",
            "14", "rotk\ufffdppchen sekt", "tic tac", "kiwi", "diesel", "samsung note", "tuc", 
            "Freixenet", "quellbrunn", "TV Spielfilm", "melitta", "pils",
            "toasty", "LEGO STAR WARS", "monte", "davidoff", "modern warfare 3" };

    /**
     * Set in onCreate and used by the touch handler and onResume, so those must only run after
     * onCreate.
     */
    private AutoCompleteTextView textField;
    /**
     * Filled by AndroidInjection.inject at the start of onCreate and read by triggerSearch to
     * build result URLs.
     */
    @Inject
    AppSettings appSettings;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate, so appSettings is already set when the rest of
        // creation runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Asks the window to show the soft keyboard whenever the screen gets focus, so the user
        // can type at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The search layout is inflated and attached straight into the content container
        // (attachToRoot true), so findViewById can find its views next.
        ViewGroup parent = findViewById(R.id.content);
        getLayoutInflater().inflate(R.layout.activity_search, parent, true);

        textField = findViewById(R.id.searchstring);
        // A threshold of 1 lets the filter run as soon as one character is typed; under four
        // characters the offline list is used.
        textField.setThreshold(1);
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this);
        // The touch listener runs before the field's own touch handling, so a tap on the clear
        // icon can be consumed there.
        textField.setOnTouchListener(this::interceptTextFieldTouch);
        // AutoCompleteTextView puts the chosen suggestion into the field before calling this
        // listener, so triggerSearch reads the selected text.
        textField.setOnItemClickListener((adapterView, view, i, l) -> triggerSearch());
        textField.setOnEditorActionListener(new DoneOnEditorActionListener());
        textField.setAdapter(autoCompleteAdapter);

        // The support action bar can be null when the theme provides none, so the title is set
        // only when it exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(R.string.action_search);
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // force keyboard visible on resume
        textField.requestFocus();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data)
    {
        throw new UnsupportedOperationException("Not implemented yet");
    }


    // clears the text field when the right compound drawable is tapped
    private boolean interceptTextFieldTouch(View v, MotionEvent event)
    {
        // Index 2 in getCompoundDrawables is the right drawable (the order is left, top, right,
        // bottom).
        final int DRAWABLE_RIGHT = 2;
        // Only the initial press is checked; moves and releases fall through to the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // The hit area starts at width minus drawable width minus right padding and ends at
            // width plus right padding. For example, with width 500, drawable 40 and padding 10, a
            // touch x from 450 to 510 clears the field.
            if (event.getX() >= (textField.getWidth()
                    - textField.getCompoundDrawables()[DRAWABLE_RIGHT]
                    .getBounds().width()
                    - textField.getPaddingRight()) &&
                    event.getX() <= (textField.getWidth()
                            + textField.getPaddingRight()))
            {
                // Returning true consumes the press, so the tap clears the text without moving the
                // cursor or opening a selection.
                textField.setText(null);
                return true;
            }
        }
        // Any other touch returns false so the field keeps its normal focus and cursor behaviour.
        return false;
    }


    /**
     * Runs on the UI thread from the item-click listener and the editor-action listener; it either
     * starts another activity or shows a dialog.
     */
    private void triggerSearch()
    {
        // Reads the text through a fresh view lookup by id, the same view that is stored in
        // textField.
        String searchString = ((AutoCompleteTextView) findViewById(R.id.searchstring)).getText().toString();
        // Empty text ends the method quietly, with no dialog.
        if (TextUtils.isEmpty(searchString))
        {
            return;
        }

        // The regex removes every line break, so pasted multi-line text becomes one term; "a\nb"
        // becomes "ab".
        searchString = searchString.replaceAll("\\\n", "");

        // Text made only of spaces passes the empty check above; for example "   " trims to length
        // 0, so the user is asked for a term instead.
        if (searchString == null || searchString.trim().length() == 0)
        {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.search_msg_please_enter_search_term))
                    .setPositiveButton("Ok", null).show();
            return;
        }

        // A non-zero barcode type makes the text be treated as a product code rather than a word
        // search.
        if (BarcodeUtil.checkBarcodeType(searchString) != 0)
        {
            Intent i = new Intent(this, ProductSummaryActivity.class);
            // The product screen gets the code under "PI", with the code kind "EAN" and the
            // country "DE" as fixed extras.
            i.putExtra("PI", searchString);
            i.putExtra("PINS", "EAN");
            i.putExtra("COUNTRY", "DE");
            startActivity(i);

        } else
        {

            // The term goes to AppSettings together with the search type "textsearch", which
            // returns a path relative to the base URL.
            String resultURL = appSettings.getRelativeSearchUrl(searchString, "textsearch");
            // A null or empty path means no URL could be built; a dialog with a no-op OK button is
            // shown and the screen stays open.
            if (resultURL == null || resultURL.length() == 0)
            {
                new AlertDialog.Builder(this).setMessage(
                        "Suche nach diesem Begriff leider nicht möglich. " +
                                "Bitte melde den Fehler auf www.scanshop.example, " +
                                "dann können die Scanshop-Techniker ihn beheben.")
                        .setPositiveButton("Ok",
                                (dialog, which) -> {
                                }

                        ).show();

            } else
            {
                // The full address is the base URL followed by the relative path, and the term is
                // passed along to the result screen.
                startActivity(Utils.getResultWebViewIntent(this,
                        appSettings.getBaseUrl() + resultURL, searchString));
                // This screen closes only on the web-result path; after a barcode lookup it stays
                // in the back stack.
                finish();
            }
        }
    }


    /**
     * The list is chosen from the language part of the current configuration locale, which is
     * recomputed on every call.
     */
    private String[] getMostSearched()
    {
        try
        {
            // Locale strings look like "de_DE", so splitting on "_" and taking index 0 gives "de";
            // a bare "fr" gives "fr".
            String locale = getResources().getConfiguration().locale.toString()
                    .split("_")[0];
            // German and French have their own lists; "en" and every other language use the
            // English list.
            if (locale.equals("de"))
            {
                return MOST_SEARCHED_STRINGS_DE;

            } else if (locale.equals("en"))
            {
                return MOST_SEARCHED_STRINGS_EN;

            } else if (locale.equals("fr"))
            {
                return MOST_SEARCHED_STRINGS_FR;

            } else
            {
                return MOST_SEARCHED_STRINGS_EN;
            }
        } catch (Exception e)
        {
            // If reading the locale throws, the error is logged and English suggestions are used,
            // so the filter always gets a list.
            Timber.e(e,"Cant parse locale");
            return MOST_SEARCHED_STRINGS_EN;
        }
    }


    /**
     * This class watches the text field and shows the most-searched strings
     * beginning with the current search string, or online suggestions for
     * longer search strings.
     */
    private class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable
    {
        /**
         * The suggestions actually shown: getCount and getItem read this list instead of
         * ArrayAdapter's own storage, and only publishResults replaces it.
         */
        List<String> mData = new ArrayList<>();
        /**
         * Holds the most recent suggestion request's connection; it is reassigned on each online
         * lookup.
         */
        URLConnection conn;

        AutoCompleteAdapter(Context ctx)
        {
            // The row layout gives each suggestion line its look; rows are bound through getItem,
            // so mData supplies the text.
            super(ctx, R.layout.text_view_search_suggestion_line);
        }

        /**
         * The count comes from mData, which keeps the dropdown size in line with the last
         * published results.
         */
        @Override
        public int getCount()
        {
            return mData.size();
        }

        @Override
        public String getItem(int i)
        {
            return mData.get(i);
        }

        /**
         * A new Filter is returned on each call; its performFiltering runs on a worker thread and
         * publishResults on the UI thread.
         */
        @Override
        public Filter getFilter()
        {
            return new Filter()
            {
                @Override
                protected FilterResults performFiltering(CharSequence constraint)
                {
                    // A null constraint leaves these results at count 0, which publishResults
                    // treats as no suggestions.
                    FilterResults results = new FilterResults();

                    List<String> suggestions = new ArrayList<>();

                    if (constraint != null)
                    {
                        // Terms of one to three characters stay offline; four or more characters
                        // go to the server.
                        if (constraint.length() < 4)
                        {
                            // take an extract from most-searched-array
                            for (int i = 0; i < getMostSearched().length; i++)
                            {
                                // Matching ignores case: each entry is lowercased with German
                                // rules and the typed text with the default locale, then a prefix
                                // test is made. For example "Mi" matches any entry whose lowercase
                                // form starts with "mi", in array order.
                                if (getMostSearched()[i].toLowerCase(
                                        Locale.GERMAN)
                                        .startsWith(constraint.toString()
                                                .toLowerCase()))
                                {
                                    suggestions.add(getMostSearched()[i]);
                                }
                            }

                        } else
                        // do online search
                        {
                            try
                            {
                                // The typed text is URL-encoded as UTF-8 so spaces and special
                                // characters are sent safely in the query parameter.
                                URL url = new URL("http://www.scanshop.example/search/suggest?spellcheck.q="
                                        + URLEncoder.encode(
                                        constraint.toString(), "UTF-8"));

                                // The request blocks this worker thread until the server answers
                                // or fails; it is fine here because filtering never runs on the UI
                                // thread.
                                conn = url.openConnection();
                                BufferedReader in = new BufferedReader(new InputStreamReader(
                                        conn.getInputStream()));

                                // Lines are joined with no separator, which is enough because JSON
                                // does not depend on line breaks.
                                String jsonStr = "";
                                String inputLine;

                                try
                                {
                                    while ((inputLine = in.readLine()) != null)
                                    {
                                        jsonStr = jsonStr + inputLine;
                                    }

                                    // Parse result
                                    JSONObject jObject = new JSONObject(jsonStr);
                                    // The path taken is spellcheck, then suggestions, then its
                                    // element at index 1 (the second), then that object's
                                    // suggestion array. A response of any other shape throws and
                                    // is caught by the outer handler.
                                    JSONArray names = ((JSONObject) jObject.get("spellcheck")).getJSONArray("suggestions").getJSONObject(1).getJSONArray("suggestion");

                                    // Server suggestions are added in the order returned, with no
                                    // dedupe and no filtering.
                                    for (int i = 0; i < names.length(); i++)
                                    {
                                        suggestions.add(names.getString(i));
                                    }
                                } catch (IOException e)
                                {
                                    // Read errors are logged at debug level; whatever suggestions
                                    // exist so far, usually none, are still published.
                                    Timber.d(e,"Error parsing search-suggestions response");
                                } finally
                                {
                                    // The reader is closed whether reading succeeds or fails,
                                    // which also releases the connection's stream.
                                    in.close();
                                }

                            } catch (Exception e)
                            {
                                // Any failure to connect, encode or parse JSON ends up here,
                                // leaving the suggestion list empty for this term.
                                Timber.e(e,"Error fetching search-suggestions from server");
                            }
                        }

                        // For a non-null constraint the results are always filled in, even when
                        // the list is empty.
                        results.values = suggestions;
                        results.count = suggestions.size();
                    }
                    return results;
                }


                @Override
                protected void publishResults(CharSequence constraint, FilterResults results)
                {
                    // Only a non-empty list replaces the data; with no results the old mData stays
                    // and the dropdown is just invalidated.
                    if (results != null && results.count > 0 && results.values instanceof List)
                    {
                        // The copy builds a new list rather than changing mData in place, so the
                        // adapter never sees a half-filled list.
                        List<String> newData = new ArrayList<>(mData.size());
                        for (Object value : (List) results.values)
                        {
                            // Only Strings are accepted; performFiltering adds Strings only, so
                            // this check guards the raw-typed list.
                            if (value instanceof String)
                                newData.add((String) value);
                            else
                                throw new RuntimeException("Unexpected type");
                        }
                        // Swapping the reference and then notifying makes the dropdown rebind from
                        // the new list on the UI thread.
                        mData = newData;
                        notifyDataSetChanged();
                    } else
                    {
                        // Invalidation tells the list view the data is no longer valid, which
                        // closes the dropdown when nothing matched.
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }

    /**
     * Lets the keyboard's search action or a hardware Enter start the search.
     */
    private class DoneOnEditorActionListener implements TextView.OnEditorActionListener
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // IME actions often arrive with a null KeyEvent, so the event is checked for null
            // before its key code is read.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            {
                // The keyboard is hidden before searching so it does not stay over the next screen
                // or over the dialog.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                triggerSearch();
                // Returning true consumes the action, so the field does not also handle Enter as a
                // new line.
                return true;
            }
            // Other actions return false and keep the field's default behaviour.
            return false;
        }
    }
}
