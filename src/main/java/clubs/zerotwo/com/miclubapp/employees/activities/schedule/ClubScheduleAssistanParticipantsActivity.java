/*
 * Lets an employee record who attended a scheduled reservation, both the member and each guest.
 * The screen is launched with a ClubScheduleHour extra; init starts getReservations in the
 * background, which keeps the first result in mReservation and then hands off to
 * setInfoReservation on the UI thread. setInfoReservation builds one checkbox row per guest. Each
 * checkbox writes straight into its guest's assistReservation flag, so the guest objects hold the
 * state that is sent later. Tapping the send button captures the comment and runs
 * setPresenceAction in the background, which posts everything and closes the screen once the
 * server's message is acknowledged.
 */
package clubs.zerotwo.com.miclubapp.employees.activities.schedule;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubScheduleHour;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationGuest;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_register_presence_club_pqrs)
public class ClubScheduleAssistanParticipantsActivity extends ClubesActivity {

	/**
	 * Intent extra key; it carries a parcelable ClubScheduleHour, which init reads.
	 */
	public final static String ID_RESERVATION_PARAM = "ID_RESERVATION_PARAM";
		
	@ViewById
	View mServiceProgressView;

	@ViewById
	RelativeLayout parentLayout;
		
	@ViewById
	TextView title3;
	
	@ViewById
	CheckBox checkUser;
	
	
	@ViewById
	LinearLayout parentGuest;

	@StringRes(R.string.action_set_res_participants)
	String action;

	@StringRes(R.string.server_key)
	String serverKey;
	
	@ViewById
	EditViewSFUIDisplayThin setComment;
	
	@Bean
	ClubServiceClient service;
	
	ClubMyReservation mReservation;
	
	ClubScheduleHour scheduleHour;
	
	String sComment;
	
	String[] typesPresences;

	/**
	 * Request code compared against in onActivityResult.
	 */
	private int REQUEST_TYPES = 2;
	
	@AfterViews
	protected void init() {
		// Fills the inherited fields with this screen's views before setupClubInfo is called.
		parentClubLayout = parentLayout;
		mProgressView = mServiceProgressView;
		scheduleHour = getIntent().getParcelableExtra(ID_RESERVATION_PARAM);
		setupClubInfo(true, null);
		typesPresences = getResources().getStringArray(R.array.activity_participant_type_values);
		// The member counts as attended by default; the box state is sent as ReservaCumplidaSocio.
		checkUser.setChecked(true);
		// Without the extra nothing loads, and setPresenceAction also returns early because
		// scheduleHour stays null.
		if(scheduleHour != null){
			getReservations();
		}
	}
	
	@Background(id="getReservationsById")
	public void getReservations(){
		
		if(scheduleHour == null)
			return;

		showProgressDialog(true);
		
		try {
			// Only the first reservation is kept; a null or empty list leaves mReservation
			// unchanged, so on a first load setInfoReservation draws nothing.
			List<ClubMyReservation> resevList = service.getReservationEmployeeById(this, scheduleHour.idMember, scheduleHour.idReservation, mContext.getKeyParamWSUserId());
			
			if(resevList != null && resevList.size() > 0)
				this.mReservation = resevList.get(0);
			
		} catch (IOException | ClubServiceClient.TimeOutException e) {
			// Network failures and timeouts show a generic message, while server errors show the
			// server's own text; either way the method goes on to hide progress and call
			// setInfoReservation.
			showDialogResponse(getString(R.string.conection_error));

		} catch (ClubServiceClient.ServerDataException e) {
			showDialogResponse(e.getMessage());
		}
		
		showProgressDialog(false);
		setInfoReservation();
	}
	
	@UiThread
	public void setInfoReservation(){
		showProgressDialog(false);
		
		if(mReservation == null)
			return;
		
		if(parentGuest != null){
			// Clears earlier rows so that a repeated load does not duplicate guests.
			parentGuest.removeAllViews();
		}
		
		if(!TextUtils.isEmpty(scheduleHour.name)){
			title3.setText(scheduleHour.name);
		}

		if(mReservation.guests != null){
			for(final ClubMyReservationGuest guest : mReservation.guests){
				
				RelativeLayout mView = (RelativeLayout)getLayoutInflater().inflate(R.layout.item_res_presence_cell, null);
				setColor(mView);
				TextViewSFUIDisplayThin mNameGuest = mView.findViewById(R.id.title3);
				final CheckBox checkOption = mView.findViewById(R.id.checkbox);

				// Every guest starts as attended, both on screen and in the model; the model flag
				// must be set here because setPresenceAction reads the flag, not the checkbox.
				checkOption.setChecked(true);
				guest.assistReservation = true;
				
				checkOption.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// This listener is the only link between a row's checkbox and the data
						// that is sent.
						guest.assistReservation = checkOption.isChecked();
					}
				});
				
				if(!TextUtils.isEmpty(guest.nameMemberGuest)){
					mNameGuest.setText(guest.nameMemberGuest);
				}
				
				// If both names are set, the external guest name replaces the member name.
				if(!TextUtils.isEmpty(guest.nameExternGuest)){
					mNameGuest.setText(guest.nameExternGuest);
				}				
				
				parentGuest.addView(mView);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the load task is cancelled here; a send that is already running keeps going.
		BackgroundExecutor.cancelAll("getReservationsById", true);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		showProgressDialog(false);
		if(resultCode == RESULT_OK){
			
			if(requestCode == REQUEST_TYPES){
				
				if(typesPresences != null){
										
					Integer.parseInt(data.getStringExtra("PARAM_ID_FOR_RESULT"));
				}
			}
		}
	}	
	
	@Click
	public void sendbutton(){
				
		setComment.setError(null);
		
		// The text is read here on the UI thread before the work moves to a background thread.
		sComment = setComment.getText().toString();
		
		setPresenceAction();
	}
	
	@Background(id="setPresenceAction")
	public void setPresenceAction(){
		
		// If the reservation has not loaded, or the load failed, sending does nothing.
		if(scheduleHour == null)
			return;
				
		if(mReservation == null)
			return;
		
		showProgressDialog(true);
		
		try {
			
			MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
			map.add("action", action);
			map.add("IDSocio", scheduleHour.idMember);
			
			// IDUsuario is added only when member info is available.
			if(mContext.getMemberInfo(null) != null)
				map.add("IDUsuario", mContext.getMemberInfo(null).idMember);
			
			map.add("IDReservaGeneral", mReservation.idReservation);
			map.add("ReservaCumplidaSocio", checkUser.isChecked() ? "S" : "N");
			
			// JSON array with the attendance of each guest
			String sGuests = "[";

			if(mReservation.guests != null){
				
				// Example: guests 10 (ticked) and 11 (unticked) give
				// [{"IDReservaGeneralInvitado":"10","ReservaCumplidaInvitado":"S"},{"IDReservaGeneralInvitado":"11","ReservaCumplidaInvitado":"N"}].
				// With no guests the value sent is [].
				for(int i = 0; i < mReservation.guests.size(); i++){
					
					ClubMyReservationGuest guest = mReservation.guests.get(i);
					
					// A comma goes before every element except the first.
					if(i!= 0){
						sGuests += ",";
					}

					String asiste = "N";
					
					if(guest.assistReservation){
						asiste = "S";
					}

					sGuests += "{";

					sGuests += "\"IDReservaGeneralInvitado\":\"" + guest.idGuestReservation + "\",";
					sGuests += "\"ReservaCumplidaInvitado\":\"" + asiste + "\"";

					sGuests += "}";
				}
			}

			sGuests += "]";
			
			map.add("Invitados", sGuests);
			map.add("Observacion", sComment);

			String message = service.sendPostAction(this, map).message;
			
			// When the message is null, no dialog appears and the screen stays open.
			if(message != null){

				showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener(){

					@Override
					public void doButtonPositive() {
						// The screen closes only after the user confirms the server's message.
						finish();
					}

					@Override
					public void doButtonNegative() {}
					
				});
			}
			
			
		} catch (IOException | ClubServiceClient.TimeOutException e) {
			showDialogResponse(getString(R.string.conection_error));

		} catch (ClubServiceClient.ServerDataException e) {
			showDialogResponse(e.getMessage());
		}
		
		showProgressDialog(false);
	}
}
