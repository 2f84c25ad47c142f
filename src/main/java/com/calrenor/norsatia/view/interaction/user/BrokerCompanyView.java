/*
 * A company picker contract with a typed refresh that receives the CompanyBean items to show.
 */
package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.CompanyBean;

import java.util.List;

public interface BrokerCompanyView {
    void refreshAdapter(List<CompanyBean> companys);
}
