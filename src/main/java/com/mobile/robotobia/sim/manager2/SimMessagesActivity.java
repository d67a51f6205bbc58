/*
 * Shows the SMS messages stored on the SIM card and lets the user select them, copy them into the
 * phone's message store, delete them from the SIM, back them up to a JSON file on external storage
 * and restore such a file. An AsyncQueryHandler queries the ICC SMS URI, and its completed cursor
 * becomes the SmsMessage list that backs the list adapter and most menu actions. Copy and delete
 * run in AsyncTasks that drive a horizontal progress dialog from onCreateDialog, sized by the
 * shared maxProgress field, and requery the SIM when they finish or are cancelled. A
 * ContentObserver, registered in onResume and removed in onPause, reloads the list when the SIM
 * provider reports a change. Ads are shown or hidden according to a shared preference and a
 * counter kept in MainActivity.
 */
package com.mobile.robotobia.sim.manager2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.a.b.a.l;
import com.google.a.b.j;
import com.google.a.f;
import com.google.a.g;
import com.google.a.m;
import com.google.a.r;
import com.google.a.t;
import com.google.a.u;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.robotobia.sim.manager2.adapter.MessageAdapter;
import com.mobile.robotobia.sim.manager2.data.Constants;
import com.mobile.robotobia.sim.manager2.model.SmsMessage;
import com.mobile.robotobia.sim.manager2.services.ContactService;
import com.mobile.robotobia.sim.manager2.util.ErrorLogger;
import com.mobile.robotobia.sim.manager2.util.sms.SmsWriters;
import com.velbevel.android.simplefilechooser.ui.FileChooserActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives in instance fields that are shared between UI callbacks, the query handler
 * and the task callbacks, all of which run on the main thread.
 */
public class SimMessagesActivity extends android.support.v7.app.c {

	private static final String TAG = "SimMessagesActivity";

	/**
	 * The preference is read with a default of true, so ads stay on unless the key has been stored
	 * as false.
	 */
	private static final String PREF_ENABLE_MOBILE_ADS = "com.mobileart.sim.manager.ENABLE_MOBILE_ADS";
	
	/**
	 * These dialog ids are passed to showDialog and removeDialog, and onCreateDialog switches on
	 * them.
	 */
	private static final int DIALOG_DELETING = 0;
	private static final int DIALOG_COPYING = 1;

	private ListView listView;
	private TextView errorTextView;
	private ProgressBar progressBar;

	/**
	 * Only CONTENT, NOSMS and LOADING change view visibility in updateViewState; the wait states
	 * are just recorded, so a later call with CONTENT is not skipped by the equality check there.
	 */
	private static final int VIEW_STATE_CONTENT = 0;
	private static final int VIEW_STATE_NOSMS = 1;
	private static final int VIEW_STATE_LOADING = 2;
	private static final int VIEW_STATE_COPY_TO_PHONE_WAIT = 3;
	private static final int VIEW_STATE_DELETE_WAIT = 5;
	private static final int VIEW_STATE_BACKUP_TO_FILE_WAIT = 6;
	private int viewState;

	/**
	 * Holds the cursor from the last completed query; reloadMessages stops managing it and closes
	 * it before requerying.
	 */
	private Cursor cursor = null;
	private MessageAdapter adapter = null;
	private AsyncQueryHandler queryHandler = null;

	/**
	 * Rebuilt by each copy or delete action; for the copy-all and delete-all actions it is the
	 * very same list object as messages, so clearing messages also empties it.
	 */
	private List<SmsMessage> selectedMessages;

	private static final int DELETE_SELECTED = 0;
	private static final int DELETE_ALL = 1;
	/**
	 * Static, so it is shared across instances; set just before a DeleteMessagesTask starts and
	 * read in that task's onPostExecute.
	 */
	private static int operationMode;

	/**
	 * Stays null until a query returns at least one row; reassigned to a new list by each such
	 * query.
	 */
	List<SmsMessage> messages = null;

	private ProgressDialog progressDialog;
	/**
	 * Set to the batch size before a task starts so that the progress dialog max and the result
	 * toast both use it.
	 */
	private int maxProgress = 100;

	/**
	 * Built once by initGson in onCreate and used by toJson and fromJson.
	 */
	private f gson = null;


	private ContentResolver contentResolver;

	/**
	 * Static default, replaced in onCreate by ContactService.ICC_SMS_URI before any query or
	 * observer registration uses it.
	 */
	private static Uri smsIccUri = Uri.parse("content://sms/icc");

	/** Called when the activity is first created. */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the query handler must exist and the views must be looked up before
		// refreshMessages, because it starts a query and calls updateViewState, which touches
		// listView, progressBar and errorTextView.
		super.onCreate(savedInstanceState);

		setTitle(getString(R.string.app_activity_sim_messages_name));

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			if (getActionBar() != null){
				getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}

        analytics = FirebaseAnalytics.getInstance(this);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

		contentResolver = getContentResolver();
		queryHandler = new MessageQueryHandler(contentResolver);

		setContentView(R.layout.activity_sim_messages);

        // Overwrites the static URI before queryMessages, the delete task and onResume read it.
        smsIccUri = ContactService.ICC_SMS_URI;
		
		initGson();

		listView = (ListView) findViewById(R.id.listView);
		errorTextView = (TextView) findViewById(R.id.errorTextView);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The rows arrive asynchronously in MessageQueryHandler.onQueryComplete, which fills
        // messages.
        refreshMessages();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Selection is stored on the SmsMessage itself, because the copy and delete
				// actions later scan messages for selected entries; the row checkbox is only
				// updated to match.
				SmsMessage message = messages.get(position);
				message.selected = !message.selected;
				MessageAdapter.MessageViewHolder holder = (MessageAdapter.MessageViewHolder) view.getTag();
				holder.checkBox.setChecked(messages.get(position).selected);
			}
		});

		adView = (AdView) this.findViewById(R.id.adView);

		Appodeal.setBannerViewId(R.id.appodealBannerView);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.config_admob_interstitial_id));

        // adView is hidden in both branches; with ads enabled the banner is shown through
        // Appodeal, otherwise it is hidden and the surrounding frame layout is collapsed.
        if (preferences.getBoolean(PREF_ENABLE_MOBILE_ADS, true)) {
			adView.setVisibility(View.GONE);
			Appodeal.show(this, 8);
		} else {

			adView.setVisibility(View.GONE);
			Appodeal.hide(this, 8);

			findViewById(R.id.framelayout).setVisibility(View.GONE);
		}

    }

    // Then monitor the changes in the content provider and update the cursor.
	private final ContentObserver observer = new ContentObserver(new Handler()) {
		@Override
		public final void onChange(boolean selfChange) {
			reloadMessages();
		}
	};


	private AdView adView;
	private InterstitialAd interstitialAd;
	private FirebaseAnalytics analytics;

	private SharedPreferences preferences;

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		// Paired with the registration in onResume, so no reloads are triggered while the activity
		// is not in the foreground.
		contentResolver.unregisterContentObserver(observer);
	}

	@Override
	protected void onResume() {

		if (adView != null) {
			adView.resume();
		}

		super.onResume();
		// notifyForDescendants is true, so a change to a single message URI such as
		// smsIccUri/<index> also triggers a reload.
		contentResolver.registerContentObserver(smsIccUri, true, observer);
		
        if (preferences.getBoolean(PREF_ENABLE_MOBILE_ADS, true)) {
			
			Appodeal.onResume(this, 4);
			Appodeal.show(this, 8);

			// Makes the frame layout visible again in case onCreate collapsed it while ads were
			// disabled.
			findViewById(R.id.framelayout).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.actionbar_sim_messages, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every case except home logs an analytics event and falls through to the superclass
		// result.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.menu_refresh:
			logEvent("menu_refresh_sim_messages");
			reloadMessages();
			break;
		case R.id.menu_copy_to_phone:
			if (messages != null) {
				selectedMessages = new ArrayList<SmsMessage>();
				for (SmsMessage message : messages) {
					if (message.selected) {
						selectedMessages.add(message);
					}
				}
				// With nothing selected the view is reset to content or no-SMS and the user is
				// asked to select first; otherwise the batch size is stored before the task
				// starts.
				if (selectedMessages.size() == 0) {
					if (messages != null && messages.size() > 0) {
						updateViewState(VIEW_STATE_CONTENT);
					} else {
						updateViewState(VIEW_STATE_NOSMS);
					}
					Toast.makeText(this,
							getString(R.string.ask_select_message_first),
							Toast.LENGTH_LONG).show();
				} else {
					maxProgress = selectedMessages.size();
					copyTask = new CopyMessagesTask();
					copyTask.execute(selectedMessages);
				}
			} else {
				updateViewState(VIEW_STATE_NOSMS);
				Toast.makeText(this,
						getString(R.string.message_no_messages_on_sim),
						Toast.LENGTH_LONG).show();
			}
			// This requery starts at once, independent of the copy task, which requeries again
			// from onPostExecute or onCancelled.
			reloadMessages();
			updateViewState(VIEW_STATE_CONTENT);
			logEvent("menu_copy_messages_to_phone");
			break;
		case R.id.menu_delete:
			logEvent("menu_delete_messages");
			// On KitKat and newer a material dialog is shown first, and its callback a(...) runs
			// the confirmation; older versions go straight to confirmDeleteSelected.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				new com.afollestad.materialdialogs.f.a_2(this)
												.a(new com.afollestad.materialdialogs.f.b() {

													@Override
													public void a(com.afollestad.materialdialogs.f dialog) {
														super.a(dialog);
														confirmDeleteSelected();
													}
												})
												.b()
												.c()
												.d()
												.e();
			} else {
				confirmDeleteSelected();
			}
			break;
		case R.id.menu_export_all_to_phone:
			if (messages != null) {
				// Passes the live messages list itself, so the task iterates the same objects the
				// adapter shows.
				selectedMessages = messages;
				maxProgress = selectedMessages.size();
				copyTask = new CopyMessagesTask();
				copyTask.execute(selectedMessages);
			} else {
				Toast.makeText(this,
						getString(R.string.message_no_messages_on_sim),
						Toast.LENGTH_LONG).show();
				updateViewState(VIEW_STATE_NOSMS);
			}
			logEvent("menu_export_all_messages_to_phone");
			break;
		case R.id.menu_delete_all:
			logEvent("menu_delete_all_messages");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				new com.afollestad.materialdialogs.f.a_2(this)
												.a(new com.afollestad.materialdialogs.f.b() {

													@Override
													public void a(com.afollestad.materialdialogs.f dialog) {
														super.a(dialog);
														confirmDeleteAll();
													}
												})
												.b()
												.c()
												.d()
												.e();
			} else {
				confirmDeleteAll();
			}
			break;
		case R.id.menu_export_all_to_file:
			logEvent("menu_export_all_messages_to_file");
			// Serializes the whole list, selected or not, and writes it to
			// SIMManager/messages.backup under the external storage root; FileOutputStream
			// truncates, so an existing backup is overwritten.
			updateViewState(VIEW_STATE_BACKUP_TO_FILE_WAIT);
			if (messages != null) {
				String json = toJson(messages);
				try {
					String state = Environment.getExternalStorageState();

					boolean mExternalStorageAvailable = false;
					boolean mExternalStorageWriteable = false;

					// MEDIA_MOUNTED allows writing; MEDIA_MOUNTED_READ_ONLY leads to the
					// not-writable toast; any other state leads to the not-available toast.
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						// We can read and write the media
						mExternalStorageAvailable = mExternalStorageWriteable = true;
					} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
						// We can only read the media
						mExternalStorageAvailable = true;
						mExternalStorageWriteable = false;
					} else {
						// Something else is wrong. It may be one of many other
						// states, but
						// all we need to know is we can neither read nor write
						mExternalStorageAvailable = mExternalStorageWriteable = false;
					}

					if (mExternalStorageAvailable) {
						if (mExternalStorageWriteable) {
							File backupFile = null;
							try {
								// creating the file
								File fileDir = new File(Environment
										.getExternalStorageDirectory()
										.getPath() + "/SIMManager");
								if (!fileDir.exists()) {
									fileDir.mkdir();
								}
								backupFile = new File(Environment
										.getExternalStorageDirectory()
										.getPath()
										+ "/SIMManager/messages.backup");

								// if file doesnt exists, then create it
								if (!backupFile.exists()) {
									backupFile.createNewFile();
								}
							} catch (IOException e) {
							}

							BufferedOutputStream bos = null;
							try {
								FileOutputStream fos = new FileOutputStream(backupFile);
								bos = new BufferedOutputStream(fos);
								bos.write(json.getBytes());
							} catch (IOException iox) {
								// The rethrown exception reaches the outer catch, which shows the
								// backup error toast after the finally block has closed the
								// stream.
								throw iox;
							}finally {
								if (bos != null) {
									bos.close();
								}
							}
							Toast.makeText(
									this,
									"Saved in "
											+ backupFile.getAbsolutePath(),
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(
									this,
									getString(R.string.message_no_sdcard_writable),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this,
								getString(R.string.message_no_sdcard_available),
								Toast.LENGTH_LONG).show();
					}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this,
							getString(R.string.error_backup_not_saved),
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this,
						getString(R.string.message_no_messages_on_sim),
						Toast.LENGTH_LONG).show();
			}
			// Resets the view from the current list, because BACKUP_TO_FILE_WAIT does not change
			// visibility.
			if (messages == null || messages.size() == 0) {
				updateViewState(VIEW_STATE_NOSMS);
			} else {
				updateViewState(VIEW_STATE_CONTENT);
			}
			break;
		case R.id.menu_import_all_from_file:
			logEvent("menu_import_all_from_file");
			updateViewState(VIEW_STATE_LOADING);
			Intent intentBrowseFiles = new Intent(getBaseContext(),
					FileChooserActivity.class);
			// Request code 1 must match the check in onActivityResult; the chooser result arrives
			// later, so the view state is restored right away.
			startActivityForResult(intentBrowseFiles, 1);
			if (messages == null || messages.size() == 0) {
				updateViewState(VIEW_STATE_NOSMS);
			} else {
				updateViewState(VIEW_STATE_CONTENT);
			}
			break;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Reads the path from the FILE_SELECTED extra, loads the file, parses it as a list of
		// SmsMessage and hands the list to CopyMessagesTask, so restored messages go into the
		// phone's message store, not onto the SIM.
		if (requestCode == 1) {

			if (resultCode == RESULT_OK) {

				String filePath = data.getStringExtra("FILE_SELECTED");

				// The anonymous subclass keeps List<SmsMessage> as its generic supertype, so the
				// element type is still available at runtime in the Type passed to fromJson.
				final Type listType = new com.google.a.c.a_2<List<SmsMessage>>() {
				}.b_3;
				if (filePath != null) {
					StringBuilder text = null;
					try {
						File backupFile = new File(filePath);
						FileInputStream fiStream = new FileInputStream(backupFile);
						InputStreamReader isReader = new InputStreamReader(
								fiStream);

						BufferedReader reader = new BufferedReader(isReader);
						text = new StringBuilder();

						String line;

						// Line terminators are dropped while reading, which JSON tolerates because
						// raw line breaks can only appear as whitespace between tokens.
						while (( line = reader.readLine()) != null) {
							text.append(line);
						}

						reader.close();
						isReader.close();
						fiStream.close();
					} catch (IOException e) {
						Toast.makeText(this,
								getString(R.string.error_file_not_found),
								Toast.LENGTH_LONG).show();
					} catch (OutOfMemoryError e) {
						Toast.makeText(this,
								getString(R.string.error_file_is_too_big),
								Toast.LENGTH_LONG).show();
						// Returns without parsing, since the text buffer could not be built.
						return;
					}

					if (text != null) {
						List<SmsMessage> messages;
						try {
							// A null parse result makes messages.size() throw
							// NullPointerException, which is reported as an unreadable backup
							// file; a malformed file raises r and is reported as unparsable.
							messages = (List<SmsMessage>) fromJson(text.toString(), listType);
							maxProgress = messages.size();
							copyTask = new CopyMessagesTask();
							copyTask.execute(messages);
						} catch (r e) {
							Toast.makeText(
									this,
									getString(R.string.error_cannot_parse_messages_backup_file),
									Toast.LENGTH_LONG).show();
						} catch (NullPointerException e) {
							Toast.makeText(
									this,
									getString(R.string.error_cannot_read_messages_backup_file),
									Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent so that getIntent returns the new one, then requeries the
		// SIM.
		setIntent(intent);

        // Refresh messages
		refreshMessages();
	}

    /**
     * Unlike reloadMessages, this also cancels the SIM-full notification and does not close the
     * previous cursor.
     */
    private void refreshMessages() {
        NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // The SIM-full notification is cleared on every refresh.
        nm.cancel(Constants.SIM_FULL_NOTIFICATION_ID);

        updateViewState(VIEW_STATE_LOADING);

        queryMessages();
    }

    private void queryMessages() {
        try{
            // Token 0, no cookie and no projection, selection or sort order: every column of every
            // SIM message is requested; only SQLiteException is caught here.
            queryHandler.startQuery(0, null, smsIccUri, null, null, null, null);
        } catch (SQLiteException e) {
			ErrorLogger.log(e);
		}
    }

	private void reloadMessages() {
		updateViewState(VIEW_STATE_LOADING);
		// The old cursor is unmanaged before closing, so the activity does not try to requery or
		// deactivate a closed cursor.
		if (cursor != null) {
			stopManagingCursor(cursor);
			cursor.close();
		}
		queryMessages();
	}

	private void updateViewState(int viewState) {
		// Returns early when the state is unchanged; for example, calling CONTENT twice does
		// nothing the second time, while DELETE_WAIT followed by CONTENT reapplies the content
		// visibility.
		if (this.viewState != viewState) {

			this.viewState = viewState;

			switch (viewState) {
			case VIEW_STATE_CONTENT:
				listView.setVisibility(View.VISIBLE);
				errorTextView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				listView.requestFocus();
				break;
			case VIEW_STATE_NOSMS:
				listView.setVisibility(View.GONE);
				progressBar.setVisibility(View.INVISIBLE);
				errorTextView.setVisibility(View.VISIBLE);
				break;
			case VIEW_STATE_LOADING:
				listView.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				errorTextView.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	/**
	 * Select messages deletion
	 */
	private void confirmDeleteSelected() {
		if (messages != null) {
			selectedMessages = new ArrayList<SmsMessage>();
			for (SmsMessage message : messages) {
				if (message.selected) {
					selectedMessages.add(message);
				}
			}
			// Nothing selected: resets the view and asks the user to select first, without showing
			// the confirmation.
			if (selectedMessages.size() == 0) {
				if (messages != null && messages.size() > 0) {
					updateViewState(VIEW_STATE_CONTENT);
				} else {
					updateViewState(VIEW_STATE_NOSMS);
				}
				Toast.makeText(this,
						getString(R.string.ask_select_message_first),
						Toast.LENGTH_LONG).show();
			} else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SimMessagesActivity.this);
				builder.setMessage(
						getString(R.string.ask_confirm)).setCancelable(false)
				.setPositiveButton(getString(R.string.answer_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// maxProgress and operationMode are set inside the Yes handler,
								// just before execute, because onPreExecute and onPostExecute read
								// them.
								maxProgress = selectedMessages.size();
								operationMode = DELETE_SELECTED;
								deleteTask = new DeleteMessagesTask();
								deleteTask.execute(selectedMessages);
							}
						})
						.setNegativeButton(getString(R.string.answer_no),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Only the No button dismisses the dialog, since
										// setCancelable(false) blocks the back key.
										dialog.cancel();
										updateViewState(VIEW_STATE_CONTENT);
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		} else {
			Toast.makeText(this,
					getString(R.string.message_no_messages_on_sim),
					Toast.LENGTH_LONG).show();
			updateViewState(VIEW_STATE_NOSMS);
		}
	}

	/**
	 * ALL messages confirmation deletion
	 */
	private void confirmDeleteAll() {
		if (messages != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SimMessagesActivity.this);
			builder.setMessage(
					getString(R.string.ask_confirm)).setCancelable(false)
			.setPositiveButton(getString(R.string.answer_yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// messages is read again at click time because a reload may have
							// replaced it while the dialog was open.
							if (messages != null) {
								selectedMessages = messages;
								maxProgress = selectedMessages.size();
								operationMode = DELETE_ALL;
								deleteTask = new DeleteMessagesTask();
								deleteTask.execute(selectedMessages);
							} else {
								Toast.makeText(
										SimMessagesActivity.this,
										getString(R.string.message_no_messages_on_sim),
										Toast.LENGTH_LONG).show();
								updateViewState(VIEW_STATE_NOSMS);
							}
                        }
                    })
                    .setNegativeButton(getString(R.string.answer_no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			Toast.makeText(this,
					getString(R.string.message_no_messages_on_sim),
					Toast.LENGTH_LONG).show();
			updateViewState(VIEW_STATE_NOSMS);
		}
	}

	/**
	 * Resolves a phone number to a contact display name through the PhoneLookup filter URI; when
	 * several rows match, the last row's name wins.
	 */
	private static String lookupContactName(final ContentResolver resolver,
											final String address) {

		String name = "";
		Cursor cursor = null;
		try {
			final Uri phoneUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
			cursor = resolver.query(phoneUri, new String[] {
											PhoneLookup.DISPLAY_NAME, PhoneLookup._ID },
											null,
											null,
											null);
			while ((cursor != null) && (cursor.moveToNext())) {
				name = cursor.getString(cursor.getColumnIndexOrThrow(PhoneLookup.DISPLAY_NAME));

			}

		} catch (final IllegalStateException e) {
			// On any of the caught lookup errors the trimmed address is used as the name.
			name = address.trim();
		} catch (final IllegalArgumentException e) {
			name = address.trim();
		} catch (final NullPointerException e) {
			name = address.trim();
		}catch (final SQLiteException e) {
			name = address.trim();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// An empty name returns the untrimmed address; for example, " 555 " with no matching
		// contact gives "", so " 555 " is returned.
		if (name != null) {
			
			if (name.length() != 0) {
				return name;
			}
			
		}

		return address;

	}

	@SuppressLint("HandlerLeak")
	private final class MessageQueryHandler extends AsyncQueryHandler {
		public MessageQueryHandler(ContentResolver cr) {
			super(cr);
		}

		/*
		 * Once the query is complete, bind the cursor to the adapter.
		 */
		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor result) {
			// Stored in the field so reloadMessages can close it later; moveToFirst returning
			// false means the SIM has no messages.
			cursor = result;

			if (cursor != null) {
				boolean first = cursor.moveToFirst();
				if (!first) {
					updateViewState(VIEW_STATE_NOSMS);
				} else {

					// Builds the message list and a new adapter only while the adapter field is
					// null.
					if (adapter == null) {

						messages = new ArrayList<SmsMessage>(cursor.getCount());
						// Iterates by count and advances with moveToNext at the end of each pass,
						// starting from the row moveToFirst selected.
						for (int i = 0; i < cursor.getCount(); i++) {
							String smsAddress = cursor
									.getString(cursor.getColumnIndex("address"));
							String contactName = lookupContactName(contentResolver, smsAddress);
							String messageId = cursor.getString(cursor.getColumnIndex("_id"));

							String body = cursor.getString(cursor.getColumnIndex("body"));
							String date = cursor.getString(cursor.getColumnIndex("date"));
							int statusColumn = cursor.getColumnIndex("status");
							// Yields -1 when the provider has no status column; CopyMessagesTask
							// then treats that message as outgoing.
							int status = statusColumn != -1 ? cursor.getInt(statusColumn) : statusColumn;
							String indexOnIcc;
							try {
								// getColumnIndex returns -1 for a missing column and getString(-1)
								// throws, so a provider without index_on_icc falls back to
								// index_on_sim.
								indexOnIcc = result.getString(cursor.getColumnIndex("index_on_icc"));
							} catch (Exception e) {
								indexOnIcc = result.getString(cursor.getColumnIndex("index_on_sim"));
								
							}
							SmsMessage message = new SmsMessage(contactName, smsAddress, body, date, status, indexOnIcc, messageId);
							messages.add(message);
							cursor.moveToNext();
						}

						MessageAdapter messageAdapter = null;
						if (messages != null) {
							messageAdapter = new MessageAdapter(SimMessagesActivity.this, messages);
						}

						listView.setAdapter(messageAdapter);
					}
					updateViewState(VIEW_STATE_CONTENT);
				}
				// Lets the activity manage the cursor's lifecycle until reloadMessages unmanages
				// and closes it.
				startManagingCursor(cursor);
			} else {
				updateViewState(VIEW_STATE_NOSMS);
			}
		}
	}

	/**
	 * Tasks for delete and copy
	 */
	private CopyMessagesTask copyTask;
	private DeleteMessagesTask deleteTask;

	/**
	 * The progress max is taken from maxProgress when the dialog is created; removeDialog in the
	 * task callbacks forces a fresh dialog with the next batch size.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_COPYING:
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(false);
			progressDialog.setMessage(getString(R.string.message_copying));
			progressDialog.setMax(maxProgress);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Not cancelable with the back key; only the Cancel button stops the work, by removing
			// the dialog and calling cancel(true) on the task.
			progressDialog.setCancelable(false);

			progressDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.action_cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialogInterface,
								int i) {
							removeDialog(DIALOG_COPYING);
							if (copyTask != null) {
								copyTask.cancel(true);
							}
						}
					});

			progressDialog.show();
			return progressDialog;

		case DIALOG_DELETING:
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(false);
			progressDialog.setMessage(getString(R.string.message_deleting));
			progressDialog.setMax(maxProgress);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.action_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							removeDialog(DIALOG_DELETING);
							if (deleteTask != null) {
								deleteTask.cancel(true);
							}

						}
					});
			progressDialog.show();
			return progressDialog;

		default:
			return null;
		}
	}

	private class DeleteMessagesTask extends
			AsyncTask<List<SmsMessage>, String, List<SmsMessage>> {

		/**
		 * Counts processed messages; a new task object is created for every run, so it starts at 0
		 * each time.
		 */
		int currentCount = 0;

		@Override
		protected List<SmsMessage> doInBackground(List<SmsMessage>... params) {

			List<SmsMessage> messages = params[0];
			for (SmsMessage message : messages) {
				try {
					String id = message.getIndexOnIcc();
					// Builds smsIccUri/<indexOnIcc>; for example, index 3 gives the ICC URI with
					// /3 appended.
					Uri deleteUri = smsIccUri.buildUpon().appendPath(id).build();
					ErrorLogger.delete(contentResolver, deleteUri);
				} catch (SecurityException e) {
					
				} catch (IllegalArgumentException e) {
					
				} catch (Exception e) {
				}
				
				// Progress counts every attempted message, including ones whose delete threw; the
				// loop ends early after the message in progress once isCancelled reports true.
				currentCount++;
				publishProgress(""+currentCount);
				if (isCancelled())
					break;
			}

			return messages;

		}

		@Override
		protected void onPostExecute(List<SmsMessage> result) {
			super.onPostExecute(result);

			List<SmsMessage> messages = result;

			// DELETE_SELECTED removes each processed message from the activity's list; DELETE_ALL
			// clears it, which also empties selectedMessages because both fields refer to the same
			// list.
			switch (operationMode) {
			case DELETE_SELECTED:

				for (SmsMessage message : messages) {
					SimMessagesActivity.this.messages.remove(message);
				}

				break;
			case DELETE_ALL:
				SimMessagesActivity.this.messages.clear();
				break;
			}

			// After a delete-all, selectedMessages is empty and the view shows no-SMS; after a
			// selected delete it still holds the batch, so content is shown until the requery
			// completes.
			if (selectedMessages.isEmpty()) {
				updateViewState(VIEW_STATE_NOSMS);
			} else {
				updateViewState(VIEW_STATE_CONTENT);
			}

			reloadMessages();

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					removeDialog(DIALOG_DELETING);
				}
			}
			// Reports maxProgress, the batch size handed to the task.
			Toast.makeText(
					SimMessagesActivity.this,
					maxProgress + " "
							+ getString(R.string.message_message_deleted),
					Toast.LENGTH_LONG).show();

			// MainActivity.clickCount is checked before it is incremented, so with a counter
			// starting at 0 the interstitial branch runs on the first, fourth and seventh
			// completed task.
			if (MainActivity.clickCount % 3 == 0) {
				
				if (preferences.getBoolean(PREF_ENABLE_MOBILE_ADS, true)) {
					Log.i(TAG, "Showing an Interstitial via Appodeal.");

					if (Appodeal.isLoaded(3)) {
						Appodeal.show(SimMessagesActivity.this, 3);
					} else {
						Appodeal.show(SimMessagesActivity.this, 128);
					}
				}
			}
			MainActivity.clickCount++;
			Log.i(TAG, "Count : " + MainActivity.clickCount);

		}

		@Override
		protected void onProgressUpdate(String... values) {
			// Progress is published as a string and parsed back to an int here.
			int progress = Integer.parseInt(values[0]);
			progressDialog.setProgress(progress);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (progressDialog != null) {
				progressDialog.setMax(maxProgress);
			}
			// The wait state is recorded before showDialog, so the content or no-SMS state set
			// afterwards is applied again.
			updateViewState(VIEW_STATE_DELETE_WAIT);
			showDialog(DIALOG_DELETING);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					removeDialog(DIALOG_DELETING);
				}
			}
			// A cancelled task skips onPostExecute, so the list is refreshed here instead.
			reloadMessages();
		}

	}

	private class CopyMessagesTask extends
			AsyncTask<List<SmsMessage>, String, List<SmsMessage>> {

		int currentCount = 0;

		@Override
		protected List<SmsMessage> doInBackground(List<SmsMessage>... params) {

			List<SmsMessage> messages = params[0];

			// Each SIM message is written to the phone's message store; failures raising
			// SQLiteException are logged and the loop continues.
			for (SmsMessage message : messages) {
				String contactName = message.getContactName();
				String smsAddress = message.getSmsAddress();
				// getDate() must hold a numeric string, because Long.valueOf runs outside the try
				// block.
				Long smsDate = Long.valueOf(message.getDate());

				try {
					int status = message.getStatus();
					// A read or unread ICC status goes to the inbox writer; any other value,
					// including -1 for a missing status column, goes to the outbox writer.
					boolean isInbox = status == SmsManager.STATUS_ON_ICC_READ
							|| status == SmsManager.STATUS_ON_ICC_UNREAD;

					if (isInbox) {
						SmsWriters.InboxWriter.write(contentResolver, contactName, smsAddress,
								message.getBody(), smsDate);
					} else {
						SmsWriters.OutboxWriter.write(contentResolver, contactName, smsAddress,
								message.getBody(), smsDate);
					}
				}  catch (SQLiteException e) {
					ErrorLogger.log(e);
				}

				currentCount++;
				publishProgress(""+currentCount);
				if (isCancelled())
					break;
			}

			return messages;

		}

		@Override
		protected void onPostExecute(List<SmsMessage> result) {
			super.onPostExecute(result);

			// Requeries the SIM so the list reflects its state after the copy.
			reloadMessages();

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					removeDialog(DIALOG_COPYING);
				}
			}
			Toast.makeText(
					SimMessagesActivity.this,
					maxProgress + " "
							+ getString(R.string.message_message_copied),
					Toast.LENGTH_LONG).show();

			if (MainActivity.clickCount % 3 == 0) {

				if (preferences.getBoolean(PREF_ENABLE_MOBILE_ADS, true)) {
					Log.i(TAG, "Showing an Interstitial via Appodeal.");

					if (Appodeal.isLoaded(3)) {
						Appodeal.show(SimMessagesActivity.this, 3);
					} else {
						Appodeal.show(SimMessagesActivity.this, 128);
					}
				}
			}
			MainActivity.clickCount++;
			Log.i(TAG, "Count : " + MainActivity.clickCount);

		}

		@Override
		protected void onProgressUpdate(String... values) {
			int progress = Integer.parseInt(values[0]);
			progressDialog.setProgress(progress);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (progressDialog != null) {
				progressDialog.setMax(maxProgress);
			}
			updateViewState(VIEW_STATE_COPY_TO_PHONE_WAIT);
			showDialog(DIALOG_COPYING);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					removeDialog(DIALOG_COPYING);
				}
			}
			reloadMessages();
		}

	}

    /**
     * Copies the builder's factory list e in reverse order, then appends list f, and sets flag n
     * to true before construction.
     */
    private void initGson() {
        g gsonBuilder = new g();
        gsonBuilder.n = true;
        List<u> factories = new ArrayList<u>();
        factories.addAll(gsonBuilder.e);
        Collections.reverse(factories);
        factories.addAll(gsonBuilder.f);

        String datePattern = gsonBuilder.h;
        int dateStyle = gsonBuilder.i;
        int timeStyle = gsonBuilder.j;
        com.google.a.a_2 dateTypeAdapter;
        // A non-blank pattern in h adds one adapter for Date, Timestamp and java.sql.Date;
        // otherwise the adapter is built from styles i and j, but only if neither is
        // DateFormat.DEFAULT.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateTypeAdapter = new com.google.a.a_2(datePattern);
            factories.add(l.a(com.google.a.c.a_2.a(Date.class), dateTypeAdapter));
            factories.add(l.a(com.google.a.c.a_2.a(Timestamp.class), dateTypeAdapter));
            factories.add(l.a(com.google.a.c.a_2.a(java.sql.Date.class), dateTypeAdapter));
        } else if (dateStyle != DateFormat.DEFAULT && timeStyle != DateFormat.DEFAULT) {
            dateTypeAdapter = new com.google.a.a_2(dateStyle, timeStyle);
            factories.add(l.a(com.google.a.c.a_2.a(Date.class), dateTypeAdapter));
            factories.add(l.a(com.google.a.c.a_2.a(Timestamp.class), dateTypeAdapter));
            factories.add(l.a(com.google.a.c.a_2.a(java.sql.Date.class), dateTypeAdapter));
        }

        // The builder's fields and the assembled factory list are passed in to create the instance
        // kept in the gson field.
        gson = new f(gsonBuilder.a, gsonBuilder.c,
					gsonBuilder.d_3, gsonBuilder.g,
					gsonBuilder.k, gsonBuilder.o,
					gsonBuilder.m, gsonBuilder.n,
					gsonBuilder.p, gsonBuilder.l,
					gsonBuilder.b, factories);
    }

    /**
     * Serializes the given object with the configured JSON writer settings.
     */
    private String toJson(Object src) {
        StringWriter writer = new StringWriter();
        // A null source is written as the constant m.a; any other source uses the adapter looked
        // up for its runtime class, so the messages list is looked up as ArrayList, not as
        // List<SmsMessage>.
        if (src == null) {
            m jsonNull = m.a;
            try {
                com.google.a.d.c jsonWriter = gson.a(writer);
                // Writer flags e, f and g are overridden for the write and restored in finally, so
                // the writer's state after the call matches what it was before.
                boolean savedE = jsonWriter.e;
                jsonWriter.e = true;
                boolean savedF = jsonWriter.f;
                jsonWriter.f = gson.b_3;
                boolean savedG = jsonWriter.g;
                jsonWriter.g = gson.a;
                try {
                    j.a(jsonNull, jsonWriter);
                } catch (IOException e) {
                    // IOException is wrapped in com.google.a.l; because toJson declares no checked
                    // exceptions, that wrapper reaches callers unchecked.
                    throw new com.google.a.l(e);
                } finally {
                    jsonWriter.e = savedE;
                    jsonWriter.f = savedF;
                    jsonWriter.g = savedG;
                }
            } catch (IOException e) {
                throw new com.google.a.l(e);
            }
        } else {
            Class<?> srcClass = src.getClass();
            try {
                com.google.a.d.c jsonWriter = gson.a(writer);
                t typeAdapter = gson.a(com.google.a.c.a_2.a(srcClass));
                boolean savedE = jsonWriter.e;
                jsonWriter.e = true;
                boolean savedF = jsonWriter.f;
                jsonWriter.f = gson.b_3;
                boolean savedG = jsonWriter.g;
                jsonWriter.g = gson.a;
                try {
                    typeAdapter.a(jsonWriter, src);
                } catch (IOException e) {
                    throw new com.google.a.l(e);
                } finally {
                    jsonWriter.e = savedE;
                    jsonWriter.f = savedF;
                    jsonWriter.g = savedG;
                }
            } catch (IOException e) {
                throw new com.google.a.l(e);
            }
        }
        return writer.toString();
    }

    /**
     * Parses the given JSON text into an object of the given type, or null for null text.
     */
    private Object fromJson(String json, Type type) {
        // Null text returns null; otherwise the reader's flag a is copied from the instance before
        // reading, and the result is passed with the reader to f.a after parsing.
        if (json == null) {
            return null;
        }
        StringReader reader = new StringReader(json);
        com.google.a.d.a_2 jsonReader = new com.google.a.d.a_2(reader);
        jsonReader.a = gson.c_3;
        Object result = gson.a(jsonReader, type);
        f.a(result, jsonReader);
        return result;
    }

	@Override
	public void onBackPressed() {
        // Ends the activity directly; the home action in the options menu also goes through this
        // method.
        finish();
	}

	private void logEvent(String eventName) {
		// The event name is logged both as the event itself and as its event_name parameter.
		Bundle params = new Bundle();
		params.putString("event_name", eventName);
		analytics.logEvent(eventName, params);
	}
}
