package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;

/**
 * Wraps the injected REST proxy. Each public method sends one action string with the current club
 * id, the user type and a token, then unwraps the ClubServerResponse envelope. A false status
 * becomes ServerDataException. A body that fails to parse is only logged and yields null. Other IO
 * failures propagate, and any other exception becomes TimeOutException. A null activity, an empty
 * body or a null mapper give null, or 0 for getHandicap, with no error.
 */
@EBean
public class ClubServiceClient {

    /**
     * AndroidAnnotations injects this field and the resource strings below, so they are
     * package-private rather than private.
     */
    @RestService
    ClubServiceRestPort proxy;
    /**
     * Every parse step checks this for null. When it is null the request is still sent, but
     * nothing is parsed and the method returns null, or 0 for getHandicap.
     */
    private ObjectMapper mMapper;

    /**
     * Sent as the device parameter on every request. Each action string below names which
     * operation a request asks for.
     */
    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;

    @StringRes(R.string.action_get_brand_fedegolf)
    String serverActionFedeBrand;

    @StringRes(R.string.action_get_category_products)
    String serverActionCategoryProducts;

    @StringRes(R.string.action_get_billing_detail)
    String serverActionBillingDetail;

    @StringRes(R.string.action_get_delivery_dates)
    String serverActionDeliveryDates;

    @StringRes(R.string.action_get_delivery_hours)
    String serverActionDeliveryHours;

    @StringRes(R.string.action_get_user_purchases)
    String serverActionPurchaseMember;

    @StringRes(R.string.action_get_user_fedegolf_code)
    String serverActionHandicapUserCode;

    @StringRes(R.string.action_get_user_fedegolf_name)
    String serverActionHandicapUserName;

    @StringRes(R.string.action_get_club_fedegolf)
    String serverActionFedeClub;

    @StringRes(R.string.action_get_field_fedegolf)
    String serverActionFedeField;

    @StringRes(R.string.action_get_handicap_fedegolf)
    String serverActionFedeHandicap;

    @StringRes(R.string.action_get_fedegolf_carduser)
    String serverActionFedegolfCardUser;

    @StringRes(R.string.action_get_games_handicap)
    String serverActionFedeGamesHandicap;

    @StringRes(R.string.action_get_detail_handicap)
    String serverActionFedeDetailHandicap;

    /**
     * Prefix for every ServerDataException message. The server's message follows after a single
     * space.
     */
    @StringRes(R.string.server_error)
    String serverErrorResponse;

    //region Billing
    public ClubBilling getBillingDetail(Activity activity, String idMember, String startDate,
                                        String endDate) throws IOException, TimeOutException, ServerDataException {
        // The club id and user type come from the activity's ClubContext, so a null activity sends
        // no request and returns null.
        if (activity != null) {
            // This cast and getContext run outside the try. A failure here reaches the caller as
            // it is, not as TimeOutException.
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                // A token is fetched on each call, before the request is built.
                String token = TokenHelper.getToken(this);
                // startDate and endDate are passed through unchanged, so their format is whatever
                // the caller supplies. The fixed "28" is sent the same way by every method in this
                // class.
                String result = proxy.getServerBillingDetailAction(serverActionBillingDetail,
                        context.getCurrentIdClub(), idMember, startDate, endDate,
                        "28", serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    // The anonymous TypeReference subclass keeps the full generic type at runtime.
                    // Without it, Jackson would build a list of maps instead of a List of
                    // ClubBilling.
                    ClubServerResponse<List<ClubBilling>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubBilling>>>() {
                            });
                    // A parsable body with a false status is reported with the server's message.
                    // If that message is null, Java string concatenation appends the text null.
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        // Only the first record is used. A null or empty list falls through to
                        // return null.
                        if (response.data != null && response.data.size() > 0){
                            return response.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this catch must stay before the
                // IOException one or the code will not compile. An unparsable body is logged and
                // the method returns null instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                // Rethrown explicitly so the generic catch below does not turn a server rejection
                // into a TimeOutException.
                throw err;
            } catch (Exception e) {
                // Any other exception is reported as a timeout, including unchecked ones from the
                // proxy or the token lookup. The original exception is not kept.
                throw new TimeOutException();
            }
        }
        // Reached for a null activity, an empty body, a null mapper, an unparsable body or missing
        // data.
        return null;
    }
    //endregion
    //region Fedegolf
    public List<ClubFedegolfUser> getHandicapUserCode(Activity activity, String id)
            throws TimeOutException, IOException, ServerDataException {
        // Returns the user list for a code exactly as parsed. An empty list is returned as an
        // empty list, and null data gives null.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapUserByCode(serverActionHandicapUserCode,
                        context.getCurrentIdClub(), id, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubFedegolfUser> getHandicapUserName(Activity activity, String name)
            throws TimeOutException, IOException, ServerDataException {
        // Same flow as getHandicapUserCode, but it searches by name through a separate proxy
        // method.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapUserByName(serverActionHandicapUserName,
                        context.getCurrentIdClub(), name, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubFedegolfClub> getFedegolfClub(Activity activity)
            throws TimeOutException, IOException, ServerDataException {
        // Needs nothing beyond the context. It shares getServerAction with getProducts and
        // getDeliveryDates; only the action string differs.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverActionFedeClub,
                        context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfClub>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfClub>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubFedegolfField> getFedegolfField(Activity activity, String club)
            throws TimeOutException, IOException, ServerDataException {
        // The club argument goes between the current club id and the fixed parameters.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getFieldFedeGolf(serverActionFedeField,
                        context.getCurrentIdClub(), club, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfField>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfField>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubFedegolfBrand> getFedegolfBrand(Activity activity, String club, String component)
            throws TimeOutException, IOException, ServerDataException {
        // club and component are sent in that order, after the current club id. getHandicap uses
        // the same argument layout with a different proxy method.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getBrandFedeGolf(serverActionFedeBrand,
                        context.getCurrentIdClub(), club, component, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfBrand>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfBrand>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public int getHandicap(Activity activity, String club, String component)
            throws TimeOutException, IOException, ServerDataException {
        // Every no-data path ends in 0, so a caller cannot tell a handicap of 0 from an empty
        // body, a null mapper or a parse failure.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapFedeGolf(serverActionFedeHandicap,
                        context.getCurrentIdClub(), club, component, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<Integer> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<Integer>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            // Auto-unboxed from Integer. The null check before it keeps the
                            // unboxing from throwing.
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return 0;
    }

    public ClubFedegolfUser getFedegolfCard(Activity activity, String id)
            throws TimeOutException, IOException, ServerDataException {
        // Uses getServerMemberAction, the same proxy call as getUserOrders, with the card action.
        // Only the first user in the list is returned; an empty list gives null.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberAction(serverActionFedegolfCardUser,
                        context.getCurrentIdClub(), id, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null && response.data.size() > 0){
                            return response.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubFedegolfHandicapGame> getHandicapGames(Activity activity, String codeUser, String dateLastHandicap)
            throws TimeOutException, IOException, ServerDataException {

        // Unlike the other lookups, a true status with null data is treated as a server error
        // here, not returned as null.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getListHandicapsAction(serverActionFedeGamesHandicap,
                        context.getCurrentIdClub(), codeUser, dateLastHandicap,
                        "28", serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfHandicapGame>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapGame>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        } else {
                            // The message is built the same way as for a false status, so the
                            // caller sees one error type for both cases.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubFedegolfHandicapDetail getHandicapDetail(Activity activity, String codeUser, String dateLastHandicap, String teeColor)
            throws TimeOutException, IOException, ServerDataException {
        // Only the first detail record is returned. teeColor and dateLastHandicap are passed
        // through unchanged.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapDetailGamesAction(serverActionFedeDetailHandicap,
                        context.getCurrentIdClub(), codeUser,
                        dateLastHandicap, teeColor,
                        "28", serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfHandicapDetail>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapDetail>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null && response.data.size() > 0){
                            return response.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    //endregion
    //region Products
    public List<ProductCategory> getProducts(Activity activity)
            throws TimeOutException, IOException, ServerDataException {
        // data is returned as parsed, with no null check. A true status with null data gives null,
        // and an empty list stays empty.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverActionCategoryProducts,
                        context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ProductCategory>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ProductCategory>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        // No size check here; callers receive the whole category list.
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    //endregion
    //region Deliveries
    public List<OrderUser> getUserOrders(Activity activity, String codeClient)
            throws TimeOutException, IOException, ServerDataException {
        // codeClient takes the member position of getServerMemberAction, the same place
        // getFedegolfCard puts its id.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberAction(serverActionPurchaseMember,
                        context.getCurrentIdClub(), codeClient, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<OrderUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<OrderUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        // Returned without a null check, so null data reaches the caller as null.
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<DelDate> getDeliveryDates(Activity activity)
            throws TimeOutException, IOException, ServerDataException {
        // Same request shape as getProducts; only the action string and the element type differ.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverActionDeliveryDates,
                        context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<DelDate>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<DelDate>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<DelHour> getDeliveryHours(Activity activity, String deliveryDate)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                // deliveryDate comes before the club id here, while the other proxy calls put the
                // club id first. Arguments bind by position, so this order must match
                // getDeliveryHoursAction's parameter list.
                String result = proxy.getDeliveryHoursAction(serverActionDeliveryHours,
                        deliveryDate, context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<DelHour>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<DelHour>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        // Returned as parsed. A true status with null data gives null rather than
                        // an error.
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    //endregion

    public class TimeOutException extends Exception {
    }

    /**
     * TimeOutException and this class are non-static inner classes, so each instance needs an
     * enclosing ClubServiceClient. The throws inside this class supply one implicitly. Code
     * outside the class must write client.new ServerDataException(...), and catch clauses name
     * them as ClubServiceClient.ServerDataException.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message){
            // The text passed here becomes getMessage(): the error prefix followed by the server's
            // message.
            super(message);
        }
    }
}
