package clubs.zerotwo.com.miclubapp.employees.wrappers.schedule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One record of the club server's reply, as ClubServiceClient parses it. Unknown keys are ignored.
 * A staff member's schedule: its reservations' hours.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSchedule {

    @JsonProperty("Horas")
    public List<ClubScheduleHour> hours = new ArrayList<>();
}
