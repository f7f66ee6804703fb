/*
 * Lets the user browse folders on external storage and return one, or a file when pickFiles is
 * true, as the "data" extra on the starting intent. onCreate applies the language and night mode
 * passed in the intent, reads an optional "location" start path, and calls loadLists. loadLists
 * lists that directory, sorts the entries by name and passes them to showList. Tapping a row,
 * goBack and createNewFolder each rewrite the shared location field and then reload. select and
 * exit end the activity with RESULT_OK or RESULT_CANCELED.
 */
package com.lordanor.callrecorder.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.lordanor.callrecorder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import app.locale.AppLocaleHelper;
import picker.files.FileAdapter;
import picker.files.FileItem;

public class FolderPicker extends LocalizationActivity
{

	private static int WRITE_REQUEST_CODE = 43;
	public static String BUNDLE_LANGUAGE = "bundle_language";
	public static String BUNDLE_STYLE_MODE = "bundle_style_mode";

	public boolean pickFiles = false;
	/**
	 * Folder currently shown; every navigation step rewrites it before calling loadLists. When it
	 * equals the storage root, the up bar is disabled and back closes the picker.
	 */
	public String location = Environment.getExternalStorageDirectory().getAbsolutePath();
	public Intent receivedIntent;
	
	public ArrayList<FileItem> foldersList;
	public ArrayList<FileItem> filesList;
	public ArrayList<FileItem> folderAndFileList;
	/**
	 * String.compareTo is case-sensitive, so uppercase names sort first, e.g. "Zeta" before
	 * "alpha".
	 */
	public Comparator<FileItem> comparatorAscending = new Comparator<FileItem>()
	{
		@Override
		public int compare(FileItem a1, FileItem a2)
		{
			return a1.getName().compareTo(a2.getName());
		}
	};

	public TextView tv_title, tv_location;
	public LinearLayout lnUp;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final String activityLanguage = getIntent().getStringExtra(BUNDLE_LANGUAGE);
		final int styleMode = getIntent().getIntExtra(BUNDLE_STYLE_MODE, 0);
		// The caller must supply BUNDLE_LANGUAGE: its value goes straight into Locale and into the
		// equals checks below.
		AppLocaleHelper.INSTANCE.setLocale(this, new Locale(activityLanguage));
		// On API 24 and below, the layout direction is forced right-to-left for the Arabic and
		// Persian language codes.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
			if (activityLanguage.equals("ar") || activityLanguage.equals("fa")) {
				getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			}
		AppCompatDelegate.setDefaultNightMode(styleMode);


		setContentView(R.layout.folder_picker);

		if (!isExternalStorageReadable()){
			Toast.makeText(this,"Storage access permission not given", Toast.LENGTH_LONG).show();
			finish();
		}

		tv_title = findViewById(R.id.inner_title);
		tv_location = findViewById(R.id.currentloc_tv);
		lnUp = findViewById(R.id.go_back_click_bar);

		try
		{
			receivedIntent  = getIntent();
			if (receivedIntent.hasExtra("location"))
			{
				String newLoc = receivedIntent.getExtras().getString("location");
				// A start path is taken only if it exists on disk; otherwise location stays at the
				// storage root.
				if (newLoc != null && (new File(newLoc)).exists())
					location = newLoc;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		loadLists(location);
	}


	@Override
	public void onBackPressed() 
	{
		// At the storage root, back closes the picker without setting a result here; anywhere else
		// it moves up one folder.
		if (Environment.getExternalStorageDirectory().getAbsolutePath().equals(location))
			finish();
		else
			goBack(null);
	}

	public void newFolderDialog(View view)
	{
		try
		{
			view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.anim_btn_clicking));
		}
		catch (NullPointerException e)
		{
			// a null view has nothing to animate
		}

		showNewFolderDialog();
	}

	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	private void showNewFolderDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyAlertDialogStyle);
		// The dialog is full width, and the keyboard resizes it so the name field stays visible
		// while typing.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setWindowAnimations(R.style.DialogAnimationPopup);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);

		// запрет закрашивания тайтла
		View dividerView = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
		try {
			dividerView.setBackgroundColor(Color.TRANSPARENT);
		} catch (NullPointerException e) {
		}

		dialog.setContentView(R.layout.dialog_new_folder);

		Button cancelButton = dialog.findViewById(R.id.btn_cancel);
		Button btnOkSave = dialog.findViewById(R.id.btn_ok_save);
		EditText editText = dialog.findViewById(R.id.et_new_name_folder);

		cancelButton.setOnClickListener(v -> {
			dialog.dismiss();
		});

		btnOkSave.setOnClickListener(v -> {
			// The text is trimmed, so a name of only spaces counts as empty; that case just plays
			// an animation on the field and the dialog stays open.
			String name = editText.getText().toString().trim();
			if (name.isEmpty()) {
				editText.startAnimation(AnimationUtils.loadAnimation(this,R.anim.nothing));
			} else {
				createNewFolder(name);
				dialog.dismiss();
			}
		});

		dialog.show();
		editText.requestFocus();
	}


	public void createNewFolder(String name)
	{
		// The name gains a leading separator, e.g. "Music" becomes "/Music", so location + name is
		// the child path.
		name = File.separator + name;
		try
		{
			File createdDir = new File(location + name);
			// A folder that cannot be made (a file has that name, or storage is not writable) is
			// not entered.
			if (!createdDir.mkdirs() && !createdDir.isDirectory())
			{
				Toast.makeText(this, "Error: " + createdDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
				return;
			}
			location = location+name;
			loadLists(location);
		}
		catch(Exception e)
		{   
			// Takes the "/name" text back out of location in case it had already been appended.
			location = location.replace(name, "");
			e.printStackTrace();
			Toast.makeText(this, "Error:" + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	public void listClick(int position)
	{
		// In file mode, tapping a file returns its full path and closes the picker; tapping a
		// folder always enters it.
		if (pickFiles && !(folderAndFileList.get(position).isDirectory()))
		{
			String newPath = location + File.separator + folderAndFileList.get(position).getName();
			receivedIntent.putExtra("data", newPath);
			setResult(RESULT_OK, receivedIntent);
			finish();
		}
		else
		{
			// A folder whose contents cannot be listed (no permission, a protected system folder) is
			// not entered, so the shown list and the location stay together.
			if (new File(location + File.separator + folderAndFileList.get(position).getName()).listFiles() == null)
				return;
			location = location + File.separator + folderAndFileList.get(position).getName();
			loadLists(location);
		}
	}

	public void showList()
	{
		try
		{
			FileAdapter folderList = new FileAdapter(this, folderAndFileList);
			final ListView locationList = findViewById(R.id.file_base_list);
			locationList.setAdapter(folderList);
			locationList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
				{
					listClick(position);
				}
			}
			);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void loadLists(String newLocation)
	{
		try
		{
			File directory = new File(newLocation);
			if (!(directory.isDirectory()))
				exit();

			tv_location.setText("Location : " + directory.getAbsolutePath());
			// At the storage root the up bar is disabled and drawn at half opacity, because going
			// higher is not offered.
			if (Environment.getExternalStorageDirectory().getAbsolutePath().equals(newLocation))
			{
				lnUp.setEnabled(false);
				lnUp.setAlpha((float) 0.5);
			}
			else
			{
				lnUp.setEnabled(true);
				lnUp.setAlpha((float) 1.0);
			}

			File[] files = directory.listFiles();
			foldersList = new ArrayList<>();
			filesList = new ArrayList<>();

			for (File file : files)
			{
				if (file.isDirectory())
				{
					FileItem folder = new FileItem(file.getName(), true); 
					foldersList.add(folder);
				}
				else
				{
					FileItem singleFile = new FileItem(file.getName(), false); 
					filesList.add(singleFile);
				}
			}


			// Folders always come first; files follow, sorted the same way, only when pickFiles is
			// true.
			Collections.sort(foldersList, comparatorAscending);
			folderAndFileList = new ArrayList<>(); 
			folderAndFileList.addAll(foldersList);
			if (pickFiles)
			{
				Collections.sort(filesList, comparatorAscending);
				folderAndFileList.addAll(filesList);
			}
			showList();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void select(View view)
	{
		try{view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.anim_btn_clicking));}catch (NullPointerException e){ /* a null view has nothing to animate */ }
		// In file mode the current folder cannot be returned, so only a toast is shown.
		if (pickFiles)
			Toast.makeText(this, "You have to select a file", Toast.LENGTH_LONG).show();
		else if (receivedIntent != null)
		{
			receivedIntent.putExtra("data", location);
			setResult(RESULT_OK, receivedIntent);
			finish();
		}

	}


	public void goBack(View view)
	{
		try{view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.anim_btn_clicking));}catch (NullPointerException e){ /* a null view has nothing to animate */ }
		// An empty or "/" location cancels the picker instead of moving up.
		if (location == null || location.equals("") || location.equals("/"))
			exit();
		else
		{

			// Drops the last path segment, e.g. "/storage/emulated/0/Music" becomes
			// "/storage/emulated/0".
			int slashIndex = location.lastIndexOf('/');
			location = location.substring(0, slashIndex);
			loadLists(location);
		}
	}

	public void exit()
	{
		// Sends the received intent back with RESULT_CANCELED.
		setResult(RESULT_CANCELED, receivedIntent);
		finish();
	}

	public void cancel(View view)
	{
		exit();
	}
}
