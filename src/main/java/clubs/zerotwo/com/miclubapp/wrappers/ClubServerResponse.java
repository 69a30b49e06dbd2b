package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The envelope of every club server reply: whether the action succeeded, the server's message and
 * the action's data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubServerResponse<T> {

    public boolean status;

    public String message;

    public T data;
}
