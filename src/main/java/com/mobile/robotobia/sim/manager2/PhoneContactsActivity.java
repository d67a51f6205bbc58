/*
 * Lists the phone's contacts that have numbers, one row per kept number, and copies either the
 * ticked rows or all rows into SIM storage on a background task. Loading starts in onCreate or
 * onNewIntent: an AsyncQueryHandler reads the contacts table, and onQueryComplete runs a number
 * query per contact, builds phoneContacts, sets the list adapter, writes the list to the shared
 * ContactStore and sorts it. The refresh item, a ContentObserver registered from onResume to
 * onPause, and the end of each copy all call reloadContacts, which closes the old cursor and
 * queries again. CopyContactsTask inserts each contact, puts it at the front of the store's SIM
 * list, saves the store and drives a progress dialog built in onCreateDialog. While the list
 * scrolls, a floating overlay shows the first letter of the top visible contact and hides itself
 * three seconds later.
 */
package com.mobile.robotobia.sim.manager2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.AsyncQueryHandler;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.robotobia.sim.manager2.adapter.ContactAdapter;
import com.mobile.robotobia.sim.manager2.config.ImportMode;
import com.mobile.robotobia.sim.manager2.model.Contact;
import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.utils.AlphaComparator;
import com.mobile.robotobia.sim.manager2.data.Constants;
import com.mobile.robotobia.sim.manager2.util.ErrorLogger;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneContactsActivity extends BaseActivity
  implements AbsListView.OnScrollListener
{
  private static final String TAG = "PhoneContactsActivity";
  /**
   * Also cleared in onDestroy, including when removing the overlay throws.
   */
  private boolean ready;

  /**
   * Static, so it is shared by every instance; the plain insert path in CopyContactsTask writes to
   * it, and onCreate sets it before any copy can run.
   */
  public static Uri contentUri;

  private CopyContactsTask copyTask;

  private ContactAdapter adapter = null;
  /**
   * Number of contacts the next copy will handle. It is read when the progress dialog is built or
   * reused.
   */
  private int maxProgress = 100;
  private ContentResolver resolver;
  private TextView errorView;
  private ProgressBar progressBar;
  private WindowManager windowManager;
  private TextView positionView;
  /**
   * Cursor from the last contacts query, handed to startManagingCursor in onQueryComplete;
   * reloadContacts stops managing it and closes it before querying again.
   */
  private Cursor cursor = null;
  private AsyncQueryHandler queryHandler = null;
  private boolean positionShown;
  private HidePositionTask hidePositionTask = new HidePositionTask();
  private Handler handler = new Handler();
  private char lastLetter = '\000';
  /**
   * Last value passed to setState, compared there so that repeated calls do nothing.
   */
  private int state;
  private ListView listView;
  private ProgressDialog progressDialog;
  private AlphaComparator comparator;
  /**
   * One entry per kept phone number, built in onQueryComplete; list click positions index straight
   * into this list.
   */
  private List<Contact> phoneContacts;
  /**
   * The store's SIM list. It may be null until the menu handlers read it again from ContactStore,
   * and each successful copy inserts at index 0.
   */
  private List<Contact> simContacts;
  /**
   * The list handed to the current copy task: either the ticked rows or phoneContacts itself when
   * exporting everything.
   */
  private List<Contact> selectedContacts;
  private SharedPreferences prefs;
  private AdView adView;
  private InterstitialAd interstitialAd;
  private FirebaseAnalytics analytics;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_contacts);
    setTitle(getString(R.string.app_activity_phone_contacts_name));
    if (getActionBar() != null)
      getActionBar().setDisplayHomeAsUpEnabled(true);

    analytics = FirebaseAnalytics.getInstance(this);
    prefs = PreferenceManager.getDefaultSharedPreferences(this);

    this.windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    this.resolver = getContentResolver();
    contentUri = ContactService.ADN_CONTACT_URI;
    // Results arrive in ContactsQueryHandler.onQueryComplete on the thread that created the
    // handler, which is the main thread.
    this.queryHandler = new ContactsQueryHandler(this.resolver, this);
    this.listView = ((ListView)findViewById(R.id.listView));
    this.errorView = ((TextView)findViewById(R.id.errorTextView));
    this.progressBar = ((ProgressBar)findViewById(R.id.progressBar));

    this.listView.setOnScrollListener(this);
    LayoutInflater inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent because it is added to the WindowManager as its own floating window,
    // not to this layout.
    this.positionView = ((TextView)inflate.inflate(R.layout.list_position, null));
    this.positionView.setVisibility(View.INVISIBLE);

    // The overlay is added on a later message-loop pass, after onCreate returns. ready is false
    // until onResume and while the screen is paused, so scroll events then are ignored.
    this.handler.post(new Runnable()
    {
      public void run() {
        PhoneContactsActivity.this.ready = true;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        );


        PhoneContactsActivity.this.windowManager.addView(
            PhoneContactsActivity.this.positionView,params);
      }
    });
    // Read before startLoading so that onQueryComplete can write phoneContacts into the store.
    this.contactStore = ContactStore.getInstance();
    this.simContacts = this.contactStore.simContacts;
    this.comparator = new AlphaComparator();

    startLoading();

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used directly as an index into phoneContacts. The row's CheckBox is
        // found through the view tag under selectedCheckBox and set to the contact's new selected
        // flag.
        phoneContacts.get(position).toggleSelected();
        CheckBox checkBox = (CheckBox) view.getTag(R.id.selectedCheckBox);
        checkBox.setChecked(phoneContacts.get(position).selected);
      }
    });

    adView = (AdView) findViewById(R.id.adView);
    Appodeal.setBannerViewId(R.id.appodealBannerView);
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.config_admob_interstitial_id));

    // The ads preference counts as true when it is unset. Both branches hide the AdMob view; only
    // the Appodeal banner and its frame change.
    if (prefs.getBoolean("com.mobileart.sim.manager" + ".ENABLE_MOBILE_ADS", true)) {
      adView.setVisibility(View.GONE);
      Appodeal.show(PhoneContactsActivity.this, 8);
    }  else {
      adView.setVisibility(View.GONE);
      Appodeal.hide(PhoneContactsActivity.this, 8);
      findViewById(R.id.framelayout).setVisibility(View.GONE);
    }
  }

  public void onResume() {
    super.onResume();
    // Watches the whole Contacts tree, descendants included; any change reloads the list until
    // onPause unregisters the observer.
    this.resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, this.contactsObserver);
    this.ready = true;
    if (adView != null){
      adView.resume();
    }


    Log.i(TAG, "Setting screen name: " + TAG);

    //[START Ads]
    if (prefs.getBoolean("com.mobileart.sim.manager" + ".ENABLE_MOBILE_ADS", true)) {
      Appodeal.onResume(PhoneContactsActivity.this, 4);
      Appodeal.show(PhoneContactsActivity.this, 8);
      findViewById(R.id.framelayout).setVisibility(View.VISIBLE);
    }
    //[End Ads]
  }

  public void onPause() {
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
    this.resolver.unregisterContentObserver(this.contactsObserver);
    // Hides the letter overlay at once rather than waiting for the delayed HidePositionTask.
    hidePositionView();
    this.ready = false;
  }

  protected void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
    // removeView throws if the overlay was never added, for example when the activity is destroyed
    // before the posted runnable ran; the error is absorbed and the activity is finished.
    try {
      if (this.windowManager != null)
        this.windowManager.removeView(this.positionView);
    }
    catch (RuntimeException e) {
      this.ready = false;
      finish();
    }
    this.ready = false;
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.action_bar_phone_contacts, menu);
    return super.onCreateOptionsMenu(menu);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    } else if (itemId == R.id.menu_refresh) {
      logEvent("menu_refresh_phone_contacts");
      reloadContacts();
    } else if (itemId == R.id.menu_copy_to_phone) {
      logEvent("menu_copy_to_phone_memory");

      // simContacts may still be null from onCreate, so it is read from the store again; if the
      // store has none either, the copy is refused.
      if(simContacts == null) {
        simContacts = this.contactStore.simContacts;
      }
      if(simContacts == null) {
        Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_some_sim_contact), Toast.LENGTH_LONG).show();
      } else if(250 == simContacts.size()) {
        Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_sim_contact_not_stored), Toast.LENGTH_LONG).show();
      } else {
        selectedContacts = new ArrayList<Contact>();
        // If no phone list is loaded yet, nothing happens and no message is shown.
        if (phoneContacts != null) {
          for (Contact contact : phoneContacts) {
            if (contact.selected) {
              selectedContacts.add(contact);
            }
          }
          if(selectedContacts.size() == 0) {
            Toast.makeText(this, getString(R.string.ask_select_contact_first), Toast.LENGTH_SHORT).show();
          } else {
            // Must be set before execute, because execute runs onPreExecute at once, and both that
            // method and onCreateDialog read maxProgress.
            maxProgress = selectedContacts.size();
            copyTask = new CopyContactsTask();
            copyTask.execute(selectedContacts);
          }
        }
      }
    } else if (itemId == R.id.menu_export_phone_contact_to_sim) {
      logEvent("menu_export_phone_contacts_to_sim_card");
      if (simContacts == null) {
        simContacts = this.contactStore.simContacts;
      }
      if(simContacts == null) {
        Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_some_sim_contact), Toast.LENGTH_LONG).show();
      } else if(250 == simContacts.size()) {
        Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_sim_contact_not_stored) , Toast.LENGTH_LONG).show();
      } else {
        if (phoneContacts == null || phoneContacts.size() == 0) {
          Toast.makeText(PhoneContactsActivity.this, getString(R.string.message_no_contacts_on_phone), Toast.LENGTH_LONG).show();
        } else {
          selectedContacts = new ArrayList<Contact>();
          // Export-all copies every loaded row, whether or not it is ticked.
          selectedContacts = phoneContacts;
          maxProgress = selectedContacts.size();
          copyTask = new CopyContactsTask();
          copyTask.execute(selectedContacts);
        }
      }
    }

    // Home returns true; every other item runs its action and then returns the superclass result.
    return super.onOptionsItemSelected(item);
  }

  protected void onNewIntent(Intent intent)
  {
    // The intent is stored so that getIntent returns it, and then the list is queried again;
    // unlike reloadContacts, this path does not close the previous cursor.
    setIntent(intent);
    startLoading();
  }

  private void startLoading() {
    NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancel(Constants.SIM_FULL_NOTIFICATION_ID);

    setState(Constants.SHOW_BUSY);

    queryContacts();
  }

  /**
   * Fetches only Contacts rows, sorted by display_name; numbers are looked up per contact in
   * onQueryComplete. The handler never reads token 0 or the null cookie.
   */
  private void queryContacts() {
    try {
      String[] projection = Constants.NAME_PROJECTION;

      this.queryHandler.startQuery(0, null, ContactsContract.Contacts.CONTENT_URI, projection, null, null, "display_name");
    } catch (SQLiteException e) {
      ErrorLogger.log(e);
    }
  }

  /**
   * Inserts one contact as a one-operation batch into Constants.SAMSUNG_ADN_URI, through a
   * provider client acquired for the contacts authority, and returns that operation's result URI.
   * It returns null when no client can be acquired or when applyBatch throws one of the three
   * caught exceptions; CopyContactsTask counts a null as a failure.
   */
  private Uri insertContact(Contact contact){

    ContentValues cv = new ContentValues();
    cv.put("tag", contact.getName());
    // Spaces are stripped, so "555 12 34" is stored as "5551234".
    cv.put("number", contact.number.replace(" ", ""));

    Uri retUri = null;

    ContentProviderResult[] results = null;
    ContentProviderClient contentProviderClient = resolver.acquireContentProviderClient(Uri.parse("content://com.android.contacts"));

    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Constants.SAMSUNG_ADN_URI);
    builder.withValues(cv);
    operations.add(builder.build());
    try {
      if(contentProviderClient != null)
        results = contentProviderClient.applyBatch(operations);

      if (results != null) {
        retUri = results[0].uri;
      }
    } catch (IndexOutOfBoundsException e) {
    } catch (RemoteException e) {
    } catch (OperationApplicationException e) {
    }
    // Released whether or not the batch succeeded, since every exception above is caught.
    if(contentProviderClient != null) {
      contentProviderClient.release();
    }
    return retUri;
  }

  private void reloadContacts()
  {
    setState(Constants.SHOW_BUSY);

    if (this.cursor != null) {
      // Detaches the cursor from the activity's lifecycle handling before it is closed; the
      // replacement arrives in onQueryComplete.
      stopManagingCursor(this.cursor);
      this.cursor.close();
    }

    queryContacts();
  }

  /**
   * SHOW_LIST shows the list, SHOW_EMPTY the error text, and SHOW_BUSY the spinner. Repeating the
   * current state does nothing, and other states are only recorded.
   */
  private void setState(int state) {
    if (this.state != state) {
      this.state = state;

      switch (state) {
        case Constants.SHOW_EMPTY:
          this.listView.setVisibility(View.GONE);
          this.progressBar.setVisibility(View.INVISIBLE);
          this.errorView.setVisibility(View.VISIBLE);
          break;
        case Constants.SHOW_BUSY:
          this.listView.setVisibility(View.INVISIBLE);
          this.progressBar.setVisibility(View.VISIBLE);
          this.errorView.setVisibility(View.INVISIBLE);
          break;
        case Constants.SHOW_LIST:
          this.listView.setVisibility(View.VISIBLE);
          this.errorView.setVisibility(View.GONE);
          this.progressBar.setVisibility(View.GONE);
          // The list takes focus each time it becomes visible.
          listView.requestFocus();
          break;
        default:
          break;
      }
    }
  }

  /**
   * Activity.showDialog calls this only when no dialog is cached for the id, so the max set here
   * applies to the first run. Later runs reuse the cached dialog until removeDialog drops it, and
   * onPreExecute updates its max.
   */
  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    switch (id) {
      case Constants.PROGRESS_BAR_VALUE:
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMessage(getString(R.string.message_copying));
        this.progressDialog.setMax(this.maxProgress);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(false);
        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute; doInBackground
        // stops at its next isCancelled check.
        this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            if (PhoneContactsActivity.this.copyTask != null)
              PhoneContactsActivity.this.copyTask.cancel(true);
          }
        });
        this.progressDialog.show();
        dialog = this.progressDialog;
    }

    return dialog;
  }

  public void onBackPressed()
  {
    finish();
  }

  /**
   * Takes the first letter of the top visible contact, or '#' when the name is null or empty. The
   * overlay is made visible only if it is hidden and the letter differs from the last one.
   * Example: the top row changes from "Bob" to "Carl", so 'C' differs from 'B', the overlay
   * appears showing "C", and it hides 3000 ms after the last scroll event.
   */
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (this.ready) {
      try {
        Contact c = this.phoneContacts.get(view.getFirstVisiblePosition());
        char letter;
        if ((c.getName() != null) && (c.getName().length() != 0))
          letter = c.getName().charAt(0);
        else {
          letter = '#';
        }
        if ((!this.positionShown) && (letter != this.lastLetter)) {
          this.positionShown = true;
          this.positionView.setVisibility(View.VISIBLE);
        }

        this.positionView.setText(String.valueOf(letter));
        // Removing the pending hide before posting a new one keeps the overlay up while scrolling
        // continues.
        this.handler.removeCallbacks(this.hidePositionTask);
        this.handler.postDelayed(this.hidePositionTask, 3000L);

        this.lastLetter = letter;
      }
      catch (StringIndexOutOfBoundsException e) {
        this.positionShown = false;
        this.positionView.setVisibility(View.INVISIBLE);
      }
    }
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }

  private void hidePositionView() {
    if (this.positionShown) {
      this.positionShown = false;
      this.positionView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The Handler is created while the activity is constructed on the main thread, so onChange and
   * the reload it starts run there.
   */
  private final ContentObserver contactsObserver = new ContentObserver(new Handler())
  {
    public final void onChange(boolean selfChange)
    {
      PhoneContactsActivity.this.reloadContacts();
    }
  };
  /**
   * Shared store singleton: onQueryComplete writes phoneContacts into it, the copy task writes
   * simContacts, and each write is followed by a save.
   */
  private ContactStore contactStore;

  /**
   * The name is used as the Firebase event name and is also stored under the event_name parameter.
   */
  private void logEvent(String eventName){
    Bundle params = new Bundle();
    params.putString("event_name", eventName);
    analytics.logEvent(eventName, params);
  }

  @SuppressLint({"HandlerLeak"})
  private final class ContactsQueryHandler extends AsyncQueryHandler
  {
    private final PhoneContactsActivity activity;

    public ContactsQueryHandler(ContentResolver cr, PhoneContactsActivity activity)
    {
      super(cr);
      this.activity = activity;
    }

    // A null cursor or one with no rows shows the empty state. Otherwise, while the adapter field
    // is null, each contact row is expanded into number entries, the adapter is set, the list is
    // shown and saved to ContactStore, and only then is it sorted. Finally the activity takes over
    // managing the cursor.
    protected final void onQueryComplete(int token, Object cookie, Cursor c)
    {
      PhoneContactsActivity.this.cursor = c;

      if (PhoneContactsActivity.this.cursor != null) {
        if (!PhoneContactsActivity.this.cursor.moveToFirst())
        {
          PhoneContactsActivity.this.setState(Constants.SHOW_EMPTY);
        }
        else {
          if (PhoneContactsActivity.this.adapter == null) {
            ContactAdapter contactAdapter = null;


            PhoneContactsActivity.this.phoneContacts = new ArrayList<Contact>(PhoneContactsActivity.this.cursor.getCount());

            // Rewind so the loop below also reads the first row
            PhoneContactsActivity.this.cursor.moveToPosition(-1);
            while (PhoneContactsActivity.this.cursor.moveToNext()) {
              String id = PhoneContactsActivity.this.cursor.getString(PhoneContactsActivity.this.cursor
                      .getColumnIndex("_id"));
              // has_phone_number is read as text and parsed; contacts with 0 are skipped without a
              // number query.
              int hasPhoneNumber = Integer.parseInt(PhoneContactsActivity.this.cursor
                      .getString(PhoneContactsActivity.this.cursor
                              .getColumnIndex("has_phone_number")));

              if (hasPhoneNumber > 0) {
                // Runs one synchronous query per contact on this thread, and excludes numbers
                // whose account_type equals any of the three listed values.
                Cursor numbers = PhoneContactsActivity.this.resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        Constants.PHONE_PROJECTION,

                        "contact_id = ? AND account_type <> ? AND account_type <> ? AND account_type <> ?",

                        new String[]{id,"vnd.sec.contact.sim" ,"com.android.contacts.sim", "com.anddroid.contacts.sim"},null);


                // Seed for the duplicate check. Each number is compared only with the last one
                // kept for this contact, so a repeat is dropped only when it is adjacent: rows A,
                // A, B give two entries, while A, B, A give three.
                String phoneNumber = "0000000000000000000000";
                if (numbers != null) {
                  try {
                    while (numbers.moveToNext()) {
                      // A contact with several numbers gets one Contact per kept number, each with
                      // the same name and id.
                      Contact contact = new Contact();

                      contact.setName(PhoneContactsActivity.this.cursor.getString(PhoneContactsActivity.this.cursor
                              .getColumnIndex("display_name")));

                      contact.setId(PhoneContactsActivity.this.cursor.getString(PhoneContactsActivity.this.cursor
                              .getColumnIndex("_id")));
                      contact.number = numbers.getString(numbers
                              .getColumnIndex("data1"));
                      if (!Contact.isSameNumber(contact.number,phoneNumber)) {
                        PhoneContactsActivity.this.phoneContacts.add(contact);
                        phoneNumber = contact.number;
                      }
                    }
                  } catch (Exception e) {
                    // A read failure shows a toast, and the entries already added for this contact
                    // are kept; finally closes the number cursor either way.
                    Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_unable_to_read_phone_contacts), Toast.LENGTH_LONG).show();
                  } finally {
                    numbers.close();
                  }
                }
              }
            }

            if (PhoneContactsActivity.this.phoneContacts != null) {
              contactAdapter = new ContactAdapter(PhoneContactsActivity.this,PhoneContactsActivity.this.phoneContacts);
            }

            PhoneContactsActivity.this.listView.setAdapter(contactAdapter);

            PhoneContactsActivity.this.setState(Constants.SHOW_LIST);

            // The store gets the same list reference, so the sort below also reorders what it
            // holds, although the save happens before that sort.
            PhoneContactsActivity.this.contactStore.phoneContacts = PhoneContactsActivity.this.phoneContacts;
            ContactStore.save(PhoneContactsActivity.this.contactStore);

            // A sort failure is swallowed and the query order is kept.
            if (PhoneContactsActivity.this.phoneContacts != null) {
              try {
                Collections.sort(PhoneContactsActivity.this.phoneContacts,PhoneContactsActivity.this.comparator);
              }
              catch (Exception e) {
              }
            }
          } else {
            PhoneContactsActivity.this.setState(Constants.SHOW_LIST);
          }
        }

        PhoneContactsActivity.this.startManagingCursor(PhoneContactsActivity.this.cursor);
      } else {
        PhoneContactsActivity.this.setState(Constants.SHOW_EMPTY);
      }
    }
  }

  /**
   * resultCode keeps the last failure, so one failure among successes is still reported.
   */
  public final class CopyContactsTask extends AsyncTask<List<Contact>, String, List<Contact>>
  {
    int resultCode = Constants.STATUS_COMPLETED;

    /**
     * Count of successful inserts so far, published as a string to move the progress bar.
     */
    int processedCount = 0;

    public CopyContactsTask()
    {
    }

    protected final
    List<Contact> doInBackground(List<Contact>... params)
    {
      // Only the first list argument is copied.
      List<Contact> contacts = params[0];

      for (Contact c : contacts) {
        // Trim name and number to the SIM's length limits
        String tag = c.getName();
        String number = c.number;
        // Both fields are trimmed in place on the shared Contact objects. A name longer than
        // maxName keeps only its first maxName characters, and the number follows
        // the same rule. A contact without a name goes to the SIM without one.
        if (tag != null)
          tag = tag.substring(0, Math.min(tag.length(), ContactService.maxName));
        number = number.substring(0, Math.min(number.length(), ContactService.maxNumber));

        c.setName(tag);
        c.number = number;

        if (c == null) {
          this.resultCode = Constants.STATUS_CONTACT_NOT_CONVERTED_OR_CANT_BE_SAVED;
        }
        else {
          Uri uri = null;

          // Mode 1 goes through insertContact's batch; 0 and every other value do a plain insert
          // into contentUri with the same tag and number values.
          switch (ImportMode.getMode()) {
            case 1:
              uri = insertContact(c);
              break;
            case 0: default:
              ContentValues cv = new ContentValues();
              cv.put("tag", c.getName());
              cv.put("number", c.number.replace(" ", ""));

              uri = PhoneContactsActivity.this.resolver.insert(contentUri,cv);
          }

          // A null URI records the failure, and the loop moves on to the next contact.
          if (uri == null) {
            this.resultCode = Constants.STATUS_SOME_ERROR;
          }
          else
          {
            if(PhoneContactsActivity.this.phoneContacts == null) {
              PhoneContactsActivity.this.contactStore = ContactStore.getInstance();
              PhoneContactsActivity.this.simContacts = PhoneContactsActivity.this.contactStore.simContacts;

              if(PhoneContactsActivity.this.phoneContacts == null)
                PhoneContactsActivity.this.simContacts = new ArrayList<Contact>();
            }

            // Newest copies go to the front. The store is saved after every success, so contacts
            // already written stay recorded if the task stops early.
            PhoneContactsActivity.this.simContacts.add(0,c);

            PhoneContactsActivity.this.contactStore.simContacts = PhoneContactsActivity.this.simContacts;

            ContactStore.save(PhoneContactsActivity.this.contactStore);

            this.processedCount += 1;
            // With three contacts, the values published are "1", "2" and "3".
            publishProgress("" + this.processedCount);

            // Checked only after a successful insert, so the contact just written is kept and the
            // loop ends there.
            if (isCancelled()) {
              break;
            }
          }
        }
      }

      // Returns the input list, so onPostExecute reports its full size as the number copied.
      return contacts;
    }

    protected final void onPostExecute(List<Contact> contacts)
    {
      super.onPostExecute(contacts);

      // removeDialog also drops the cached dialog, so the next copy builds a new one through
      // onCreateDialog with the new max.
      if ((PhoneContactsActivity.this.progressDialog != null) && (PhoneContactsActivity.this.progressDialog.isShowing())) {
        PhoneContactsActivity.this.removeDialog(Constants.PROGRESS_BAR_VALUE);
      }

      PhoneContactsActivity.this.reloadContacts();
      PhoneContactsActivity.this.listView.clearChoices();

      switch (this.resultCode) {
        case Constants.STATUS_CONTACT_NOT_CONVERTED_OR_CANT_BE_SAVED:
          Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_sim_contact_not_stored), Toast.LENGTH_LONG).show();
          break;
        case Constants.STATUS_SOME_ERROR:
          Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_sim_contact_not_stored), Toast.LENGTH_SHORT).show();
          break;
        case Constants.STATUS_CONTACT_ALREADY_EXISTS:
          Toast.makeText(PhoneContactsActivity.this, getString(R.string.error_sim_contact_already_present), Toast.LENGTH_LONG).show();
          break;
        case Constants.STATUS_COMPLETED:
          // Every contact of the list handed to the task was inserted.
          Toast.makeText(PhoneContactsActivity.this, contacts.size() + " " + getString(R.string.message_contact_copied), Toast.LENGTH_LONG).show();
      }

      //[START Ads]

      if (MainActivity.clickCount % 3 == 0) { // every third copy
        if (prefs.getBoolean("com.mobileart.sim.manager" + ".ENABLE_MOBILE_ADS", true)) {
          Log.i(TAG, "Showing an Interstitial via Appodeal.");
          if (Appodeal.isLoaded(3))
            Appodeal.show(PhoneContactsActivity.this, 3);
          else {
            Appodeal.show(PhoneContactsActivity.this, 128);
          }
        }
      }

      // clickCount is static on MainActivity and is incremented after the check, so the first copy
      // (count 0) already qualifies, followed by counts 3, 6 and so on.
      MainActivity.clickCount++;
      Log.i(TAG, "Count : " + MainActivity.clickCount);
      //[END Ads]
    }

    protected final void onProgressUpdate(String... values)
    {
      // values[0] is the decimal count from doInBackground; with three contacts the bar moves
      // through 1/3, 2/3 and 3/3.
      PhoneContactsActivity.this.progressDialog.setProgress(Integer.parseInt(values[0]));
    }

    protected final void onPreExecute()
    {
      super.onPreExecute();

      // A dialog cached from an earlier run keeps its old max, so it is updated here before
      // showDialog shows it again. On the first run progressDialog is null and onCreateDialog
      // reads maxProgress instead.
      if (PhoneContactsActivity.this.progressDialog != null) {
        PhoneContactsActivity.this.progressDialog.setMax(PhoneContactsActivity.this.maxProgress);
      }
      // SHOW_BUSY_COPYING has no case in setState, so the views are left as they are while
      // copying.
      PhoneContactsActivity.this.setState(Constants.SHOW_BUSY_COPYING);
      PhoneContactsActivity.this.showDialog(Constants.PROGRESS_BAR_VALUE);
    }

    /**
     * Reloads the list like onPostExecute, but shows no result toast and skips the ad step.
     */
    protected final void onCancelled()
    {
      super.onCancelled();

      if ((PhoneContactsActivity.this.progressDialog != null) && (PhoneContactsActivity.this.progressDialog.isShowing())) {
        PhoneContactsActivity.this.removeDialog(Constants.PROGRESS_BAR_VALUE);
      }

      PhoneContactsActivity.this.reloadContacts();
    }
  }

  /**
   * Held as a single instance in hidePositionTask, so removeCallbacks can cancel a pending hide
   * before a new one is posted.
   */
  private final class HidePositionTask
    implements Runnable
  {
    private HidePositionTask()
    {
    }

    public final void run()
    {
      PhoneContactsActivity.this.hidePositionView();
    }
  }
}
