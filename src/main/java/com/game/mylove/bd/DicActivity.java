/*
 * Lists unlockable items in three tiers and lets the player unlock them by spending letters, or
 * give them to a girl for favor. onCreate builds one DicAdapter for each of types 1, 2 and 3, each
 * filtering BaseData.diclist, and shows only the first list; the ChooseDicType handlers switch
 * which list is visible. Each row reads its RoleDicVO status from the shared RoleVO: missing or 0
 * means locked, 1 means unlocked, 2 means given. Row buttons open a CustomDialog that changes that
 * status. The letter count on screen is rewritten after an unlock and on every resume, since a
 * purchase in Shop2Activity can change it.
 */
package com.game.mylove.bd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.mylove2.views.CustomDialog;
import com.game.vo.BaseData;
import com.game.vo.DicVO;
import com.game.vo.GirlVO;
import com.game.vo.RoleDicVO;
import com.game.vo.RoleVO;

import java.util.ArrayList;
import java.util.List;

public class DicActivity extends Activity {
	ListView listview1,listview2,listview3;
	DicActivity self;
	MyLoveApplication application;
	/**
	 * Taken from the application once in onCreate. All three adapters read and change this same
	 * object, so a status change shows in every list.
	 */
	RoleVO rolevo;
	
	DicAdapter adapter1,adapter2,adapter3;
	TextView letters;
	TextView titlestext;
	RelativeLayout dicRL;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 无标题
        // requestWindowFeature has to come before setContentView, which is why the layout is set
        // after the window calls.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dicactivity);
        
        this.self = this;
        
        this.application = (MyLoveApplication) this.getApplication();
        rolevo = application.getRole();
        
        listview1 = (ListView) findViewById(R.id.dicListView1);
		adapter1 = new DicAdapter(this,1);
		listview1.setAdapter(adapter1);
		
		listview2 = (ListView) findViewById(R.id.dicListView2);
		adapter2 = new DicAdapter(this,2);
		listview2.setAdapter(adapter2);
		// Lists 2 and 3 start hidden, so the screen opens on tier 1, matching ChooseDicType1.
		listview2.setVisibility(View.INVISIBLE);
		
		listview3 = (ListView) findViewById(R.id.dicListView3);
		adapter3 = new DicAdapter(this,3);
		listview3.setAdapter(adapter3);
		listview3.setVisibility(View.INVISIBLE);
		
		letters = (TextView) findViewById(R.id.letters);
		letters.setText(""+rolevo.getLetterCount());
		
		titlestext = (TextView) findViewById(R.id.titlestext);
		dicRL = (RelativeLayout) findViewById(R.id.dic);
		
    }
	/**
	 * Opens LetterActivity with the item's id under the "dicid" key. It is reached from a row's
	 * background when the row's status is not 0.
	 */
	protected void LookDic(DicVO dic) {
		Intent intent = new Intent();
		intent.setClass(this, LetterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("dicid", dic.getId());
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * Shared by all adapters. Each unlock or send replaces it, and the button listeners dismiss
	 * whichever dialog it holds at click time.
	 */
	CustomDialog myDialog = null;
	public class DicAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private int selectItem = -1;
		int type;
		List<DicVO> diclist = new ArrayList<DicVO>();
		
		public DicAdapter(Context context,int type) {
			mInflater = LayoutInflater.from(context);
			this.type = type;
			// adapterself lets the anonymous click listeners pass this adapter to unlock and send,
			// which call notifyDataSetChanged on it.
			adapterself = this;
			
			// Filled with the items whose type equals this adapter's type, in BaseData.diclist
			// order.
			diclist = new ArrayList<DicVO>();
			for (DicVO dic : BaseData.diclist){
				if(dic.getType() == type){
					diclist.add(dic);
				}
			}
			
		}
		DicAdapter adapterself;
		@Override
		public int getCount() {
			return diclist.size();
		}

		@Override
		public Object getItem(int position) {
			return diclist.get(position);

		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids stay stable only while diclist is unchanged.
			return position;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		/**
		 * These fields are overwritten on every getView call. The listeners capture position
		 * rather than these fields, so each listener stays bound to its own row.
		 */
		ImageView dicitembg;
		TextView dicname;
		ImageButton unlockButton;
		Button sendbutton;
		View view;
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			 // Reuses convertView when one is given. Listeners are reassigned below on every call,
			 // so a recycled row acts on its new position.
			 if (convertView == null) {
				 view = mInflater.inflate(R.layout.dicitem, parent, false);
			} else {
				view = convertView;
			}
			final DicVO dic = (DicVO) getItem(position);
			dicitembg = (ImageView) view.findViewById(R.id.dicitembg);

			dicname = (TextView) view.findViewById(R.id.dicnameView);
			unlockButton = (ImageButton) view.findViewById(R.id.dicunlockButton);
			sendbutton = (Button) view.findViewById(R.id.dicsendbutton);
				
			final RoleDicVO roledic = rolevo.getRoleDicById(dic.getId());
			// A missing RoleDicVO is shown like status 0. Status 1 shows the send button, and any
			// other status hides both buttons.
			if(roledic == null || roledic.getStatus() == 0){
				//未解锁
				dicname.setText(dic.getTitle()+"("+dic.getNeedletter()+"本情书)");
				unlockButton.setVisibility(View.VISIBLE);
				sendbutton.setVisibility(View.INVISIBLE);
			}else{
				if(roledic.getStatus() == 1){
					//已解锁未使用
					dicname.setText(dic.getTitle()+"(已解锁)");
					unlockButton.setVisibility(View.INVISIBLE);
					sendbutton.setVisibility(View.VISIBLE);
				}else{
					//已使用
					dicname.setText(dic.getTitle()+"(已赠送)");
					unlockButton.setVisibility(View.INVISIBLE);
					sendbutton.setVisibility(View.INVISIBLE);
				}
			}
			unlockButton.setOnClickListener(new OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					unlock(adapterself,position);
				}});
			sendbutton.setOnClickListener(new OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					send(adapterself,position);
				}});
			
			dicitembg.setOnClickListener(new OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					DicVO dic = (DicVO) getItem(position);
					final RoleDicVO roledic = rolevo.getRoleDicById(dic.getId());
					if(dic != null){
						// Status 0 reopens the unlock dialog, and any other status opens LookDic.
						if(roledic.getStatus() == 0){
							unlock(adapterself,position);							
						}else{
							LookDic(dic);
						}
					}
				}});
			
			return view;
		}
		protected void send(final DicAdapter aself,final int position) {
			// The item is looked up again by position when the dialog opens. The confirm button
			// re-checks the status at click time, so only an item with status 1 is given away.
			final DicVO dic = (DicVO) getItem(position);
			final RoleDicVO roledic = rolevo.getRoleDicById(dic.getId());
			
			myDialog = new CustomDialog(self,290, 200,R.layout.messageconfirm, R.style.dialog);
			myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
			myDialog.show();
			
			TextView alert_title = (TextView) myDialog.findViewById(R.id.alert_title);
			alert_title.setText("是否赠送此宝典？");
			
			Button alertbtn = (Button) myDialog.findViewById(R.id.alertbtn);
			alertbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					myDialog.dismiss();
				}});
			
			Button rightbtn = (Button) myDialog.findViewById(R.id.rightbtn);
			rightbtn.setText("赠送");
			rightbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					if(roledic.getStatus() == 0){
						//未解锁
						Toast.makeText(self, "此宝典未解锁。", Toast.LENGTH_SHORT).show();
					}else if(roledic.getStatus() == 2){
						Toast.makeText(self, "此宝典已赠送。", Toast.LENGTH_SHORT).show();
					} else{
						roledic.setStatus(2);
						// The favor goes to the girl at chapter + 1, so chapter 0 gives girl 1.
						// Status becomes 2, so the same item cannot be given again.
						GirlVO girl = application.getGirl(rolevo.getChapter()+1);
						girl.addFavor(dic.getAddFavor());
						Toast.makeText(self, "使用成功，好感度增加"+dic.getAddFavor(), Toast.LENGTH_SHORT).show();
						myDialog.dismiss();
						// Redraws this adapter's rows so the label switches to the given state.
						aself.notifyDataSetChanged();
					}
					
				}});
			
			Button leftbtn = (Button) myDialog.findViewById(R.id.leftbtn);
			// The shared messageconfirm layout's left button is hidden here. Only unlock uses it,
			// for buying letters.
			leftbtn.setVisibility(View.INVISIBLE);
		}
		protected void unlock(final DicAdapter aself,final int position) {
			final DicVO dic = (DicVO) getItem(position);
			final RoleDicVO roledic = rolevo.getRoleDicById(dic.getId());
			
			myDialog = new CustomDialog(self,290, 200,R.layout.messageconfirm, R.style.dialog);
			myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
			myDialog.show();
			
			TextView alert_title = (TextView) myDialog.findViewById(R.id.alert_title);
			alert_title.setText("是否解锁此宝典?\n(消耗"+dic.getNeedletter()+"本情书)");
			
			Button alertbtn = (Button) myDialog.findViewById(R.id.alertbtn);
			alertbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					myDialog.dismiss();
				}});
			
			Button rightbtn = (Button) myDialog.findViewById(R.id.rightbtn);
			rightbtn.setText("确定");
			rightbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// Status 1 or 2 counts as already unlocked; otherwise the cost is checked.
					// With 5 letters and a cost of 3, addLetter(-3) leaves 2, the status becomes 1
					// and the header count is rewritten. With 2 letters the dialog stays open and
					// a toast appears.
					if(roledic.getStatus() >= 1){
						//已解锁
						Toast.makeText(self, "此宝典已解锁。", Toast.LENGTH_SHORT).show();
					}else if(rolevo.getLetterCount() >= dic.getNeedletter()){
						//可以解锁
						rolevo.addLetter(dic.getNeedletter()*-1);
						roledic.setStatus(1);
						letters.setText(""+rolevo.getLetterCount());
						myDialog.dismiss();
						aself.notifyDataSetChanged();
					}
					else{
						Toast.makeText(self, "情书不足。", Toast.LENGTH_SHORT).show();
					}
				}});
			
			Button leftbtn = (Button) myDialog.findViewById(R.id.leftbtn);
			leftbtn.setText("购买情书");
			leftbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// The dialog closes before the shop opens, and the new letter count appears on
					// return through onResume.
					myDialog.dismiss();
					buyLetter();
				}});
		}
		protected void buyLetter() {
			Intent intent = new Intent();
			intent.setClass(self, Shop2Activity.class);
			Bundle bundle = new Bundle();
			// No result is read back from Shop2Activity; onResume refreshes the letter count
			// instead.
			bundle.putInt("flag",2);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * Each ChooseDicType handler takes a View, the signature a layout onClick attribute needs, and
	 * shows exactly one of the three lists along with its title.
	 */
	public void ChooseDicType1(View f) {
		listview1.setVisibility(View.VISIBLE);
		listview2.setVisibility(View.INVISIBLE);
		listview3.setVisibility(View.INVISIBLE);
		titlestext.setText("恋爱宝典初级");
	}
	
	public void ChooseDicType2(View f) {
		listview1.setVisibility(View.INVISIBLE);
		listview2.setVisibility(View.VISIBLE);
		listview3.setVisibility(View.INVISIBLE);
		titlestext.setText("恋爱宝典中级");
	}
	
	public void ChooseDicType3(View f) {
		listview1.setVisibility(View.INVISIBLE);
		listview2.setVisibility(View.INVISIBLE);
		listview3.setVisibility(View.VISIBLE);
		titlestext.setText("恋爱宝典高级");
	}
	
	public void backToHome(View f) {
		// Only finishes the screen, because every change has already been written to the shared
		// RoleVO.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the count so that letters bought in Shop2Activity show when this screen
		// returns.
		letters.setText(""+rolevo.getLetterCount());
	}
}
