/*
 * A city picker contract that adds a located city name and a chosen CityBean to the list refresh.
 */
package com.calrenor.norsatia.view.interaction.city;

import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.view.interaction.RefreshView;

public interface CitySelectView extends RefreshView {
    void setLocationCity(String locCity);

    void setCityBean(CityBean cityBean);
}
