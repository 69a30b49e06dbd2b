package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayEventRes;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club web service. Each call adds the club id, the fixed version literal, the
 * device value, the user type and a token, then unwraps the ClubServerResponse envelope.
 */
@EBean
public class ClubServiceClient {
	@RestService
	ClubServiceRestPort proxy;

	@StringRes(R.string.server_app_type_app)
	String serverTypeApp;

	@StringRes(R.string.server_app_version)
	String serverAppVersion;

	@StringRes(R.string.server_app_device)
	String serverDevice;

	@StringRes(R.string.server_app_device_value)
	String serverDeviceValue;

	@StringRes(R.string.server_error)
	String serverErrorResponse;

	@StringRes(R.string.action_member_reservations)
	String serverActionMemberReservations;

	@StringRes(R.string.action_members)
	String serverActionMembers;

	@StringRes(R.string.action_member_in_group_reservations)
	String serverActionInGroupMemberReservations;

	@StringRes(R.string.action_can_be_user_added_in_group)
	String serverActionCanUserBeAdded;

	@StringRes(R.string.action_get_my_events)
	String serverActionMemberEvents;

	@StringRes(R.string.action_hours_service)
	String serverActionHoursService;

	@StringRes(R.string.action_hours_elements_service)
	String serverActionElementsHourService;

	@StringRes(R.string.action_elements_hour_service)
	String serverActionHoursElementService;

	@StringRes(R.string.action_hours_without_element_service)
	String serverActionHoursWithoutElementService;

	@StringRes(R.string.action_golf_courses_service)
	String serverActionGolfCourses;

	@StringRes(R.string.action_golf_elements_tee)
	String serverActionGolfTeeService;

	private ObjectMapper mMapper;

	/**
	 * This is a non-static inner class, so callers refer to it as
	 * ClubServiceClient.TimeOutException. Instances only exist with an enclosing client.
	 */
	public class TimeOutException extends Exception {
	}

	/**
	 * Thrown when the envelope reports a failed status, or when data is missing where a list is
	 * required. The message is the localized error text followed by the server message.
	 */
	public class ServerDataException extends Exception {
		public ServerDataException(String val) {
			super(val);
		}
	}

	/**
	 * Fetches golf courses for the date range. It returns null when ctx is null, the body is
	 * empty, or the JSON fails to parse.
	 */
	public List<ClubGolfCourseResElement> getGolfCourses(Activity ctx, String startDate, String endtDate)
			throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);

				// Every GET call here sends the same literal as the version value, and
				// sendPostAction uses it too. Changing it in one place leaves the other calls
				// sending the old value.
				String responseString = proxy.getServerServiceDateAction(serverActionGolfCourses,
						clubCtx.getCurrentIdClub(), startDate, endtDate, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				// Parsing is skipped when the body is empty or no mapper is set. The method then
				// returns null, the same result as a null ctx.
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubGolfCourseResElement>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubGolfCourseResElement>>>() {
							});
					if (!servRes.status) {
						// The server message is appended after the localized error text. A null
						// message shows up as the word "null".
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					} else {
						// Unlike the hour lookups, a successful status with null data is passed
						// back as null instead of throwing.
						return servRes.data;
					}

				}
			} catch (JsonProcessingException e) {
				// JsonProcessingException is a subclass of IOException, so its catch must stay
				// ahead of the IOException one. A body that fails to parse is only logged, and the
				// method then falls through to return null instead of throwing.
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				// Anything not rethrown above reaches the caller as TimeOutException with no cause
				// attached. That includes runtime errors from the REST proxy and a failed cast of
				// the application.
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Fetches hours for one element within a group. The list comes from the response field of the
	 * first wrapper.
	 */
	public List<ClubResHour> getHoursElementService(Activity ctx, String startDate, String endtDate, String idGroup,
													String idElement) throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				// Unlike the other hour lookups, this call also sends the user id key from the
				// club context along with the element id.
				String responseString = proxy.getHourElementAction(serverActionHoursElementService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, idGroup, "28",
						serverDeviceValue, clubCtx.getUserType(), authority, clubCtx.getKeyParamWSUserId(), idElement);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResHourResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					// Only the first wrapper in data is read. An empty list throws
					// IndexOutOfBoundsException and a null first element throws
					// NullPointerException, and the catch-all turns both into TimeOutException.
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * slotTime is sent as its decimal string, for example 30 becomes "30". duration is passed
	 * through unchanged.
	 */
	public List<ClubResHour> getHoursWithoutElementService(Activity ctx, String startDate, String endtDate, int slotTime,
														   String duration) throws IOException, TimeOutException,
			ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getHourWithoutElementAction(serverActionHoursWithoutElementService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, "" + slotTime, duration,
						"28", serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResHourResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Returns hours directly from data with no wrapper. A failed status or null data throws
	 * ServerDataException.
	 */
	public List<ClubResHour> getHoursService(Activity ctx, String startDate, String endtDate) throws IOException,
			TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getServerServiceDateAction(serverActionHoursService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResHour>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResHour>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Fetches elements available for a group in the date range. The list comes from the first
	 * wrapper's response field.
	 */
	public List<ClubResElement> getElementsHourService(Activity ctx, String startDate, String endtDate, String idGroup)
			throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getActionDateHourAction(serverActionElementsHourService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, idGroup, "28",
						serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResElementResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResElementResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Fetches tee elements for one hour. The list is unwrapped from the first golf response
	 * wrapper.
	 */
	public List<ClubGolResHourTeeElement> getElementsGolfService(Activity ctx, String startDate, String endtDate,
																 String hour) throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getGolfElements(serverActionGolfTeeService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, hour,
						"28", serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResGolfElementResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResGolfElementResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Searches members, with filterKey naming the field and filter holding the value. Null data on
	 * success throws instead of returning null.
	 */
	public List<ClubMember> getClubMembersFilter(Activity ctx, String filterKey, String filter) throws IOException,
			TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getServerQueryActionUser(serverActionMembers,
						clubCtx.getCurrentIdClub(), filterKey, filter, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMember>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMember>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Asks the server whether idUser can join idGroup. The reply's data is parsed as Object and
	 * ignored, so only status counts.
	 */
	public boolean isUserValidableForAdd(Activity ctx, String idGroup, String idUser) throws IOException,
			TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getServerDateMemberAction(serverActionCanUserBeAdded,
						clubCtx.getCurrentIdClub(), clubCtx.getKeyParamWSUserId(), idGroup, idUser,
						"28", serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<Object> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<Object>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					} else {
						// This returns true only on a successful status, because a failed status
						// throws. So false means a null ctx, an empty body, no mapper, or JSON
						// that could not be parsed.
						return servRes.status;
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return false;
	}

	/**
	 * There is no null check on ctx here. A null ctx or a null message ends as TimeOutException
	 * through the catch-all, not as a null return.
	 */
	public ClubServerResponse sendPostPayEventAction(Context ctx, MultiValueMap<String, String> message)
			throws IOException, JsonProcessingException, TimeOutException, ServerDataException {

		try {
			String authority = TokenHelper.getToken(ClubServiceClient.this);
			ClubContext context = ((ClubApplication) ctx.getApplicationContext()).getContext();
			// These add calls append to the caller's map rather than replace entries. Passing the
			// same map to a second call sends every key twice.
			message.add("IDClub", context.getCurrentIdClub());
			message.add(serverAppVersion, "28");
			message.add(serverDevice, serverDeviceValue);
			message.add(serverTypeApp, context.getUserType());
			message.add("TokenID", authority);
			String responseString = proxy.setServerPost(message);
			// TextUtils.isEmpty also covers null, so a null body is skipped here and the method
			// returns null.
			if (!TextUtils.isEmpty(responseString) && mMapper != null) {
				ClubServerResponse<PayEventRes> servRes = mMapper.readValue(responseString,
						new TypeReference<ClubServerResponse<PayEventRes>>() {
						});
				if (!servRes.status) {
					throw new ServerDataException(serverErrorResponse + " " + servRes.message);
				}
				return servRes;
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (ServerDataException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * Same envelope handling as sendPostPayEventAction, but data is left untyped. The caller's map
	 * is changed in place before sending.
	 */
	public ClubServerResponse sendPostAction(Context ctx, MultiValueMap<String, String> message) throws IOException,
			JsonProcessingException, TimeOutException, ServerDataException {
		try {
			String authority = TokenHelper.getToken(ClubServiceClient.this);
			ClubContext context = ((ClubApplication) ctx.getApplicationContext()).getContext();
			message.add("IDClub", context.getCurrentIdClub());
			message.add(serverAppVersion, "28");
			message.add(serverDevice, serverDeviceValue);
			message.add(serverTypeApp, context.getUserType());
			message.add("TokenID", authority);
			String responseString = proxy.setServerPost(message);
			if (!TextUtils.isEmpty(responseString) && mMapper != null) {
				ClubServerResponse<Object> servRes = mMapper.readValue(responseString,
						new TypeReference<ClubServerResponse<Object>>() {
						});
				if (!servRes.status) {
					throw new ServerDataException(serverErrorResponse + " " + servRes.message);
				}
				return servRes;
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (ServerDataException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * Fetches events for idMember. A failed status throws, and a null ctx returns null without
	 * contacting the server.
	 */
	public List<ClubMyEvent> getUserEvents(Activity ctx, String idMember) throws IOException, TimeOutException,
			ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getServerMemberAction(serverActionMemberEvents,
						clubCtx.getCurrentIdClub(), idMember, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyEvent>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					// Data is returned as received, so a successful response without data yields
					// null.
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Fetches reservations for idMember in the current club.
	 */
	public List<ClubMyReservation> getReservations(Activity ctx, String idMember) throws IOException,
			TimeOutException, ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getServerMemberAction(serverActionMemberReservations,
						clubCtx.getCurrentIdClub(), idMember, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyReservation>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Same as getReservations but uses the in-group action, so the rows are those where the member
	 * takes part in a group.
	 */
	public List<ClubMyReservation> getReservationsInGroup(Activity ctx, String idMember) throws IOException,
			TimeOutException, ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getServerMemberAction(serverActionInGroupMemberReservations,
						clubCtx.getCurrentIdClub(), idMember, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyReservation>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Uses the same action as getReservations plus idReservation, so the result is still a list
	 * rather than a single reservation.
	 */
	public List<ClubMyReservation> getReservationById(Activity ctx, String idMember, String idReservation)
			throws IOException, TimeOutException, ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(ClubServiceClient.this);
				String responseString = proxy.getServerMemberActionIdReservation(serverActionMemberReservations,
						clubCtx.getCurrentIdClub(), idMember, idReservation, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyReservation>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}
}
