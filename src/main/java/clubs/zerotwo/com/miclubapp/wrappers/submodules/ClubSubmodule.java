package clubs.zerotwo.com.miclubapp.wrappers.submodules;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sub-module: the module it opens, under a module of the home that has sub-modules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSubmodule {

    @JsonProperty("IDSubmodulo")
    public String id;

    @JsonProperty("IDModulo")
    public String idModule;

    @JsonProperty("IDModuloPadre")
    public String idParentModule;

    @JsonProperty("Nombre")
    public String name;
}
