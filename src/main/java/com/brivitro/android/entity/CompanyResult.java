package com.brivitro.android.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of the company endpoints: {@code <result><companies total="n"><company .../>...</companies></result>}.
 */
@Root(name = "result", strict = false)
public class CompanyResult {

    @Element(name = "companies", required = false)
    private CompanyList companies = new CompanyList();

    public CompanyList getCompanies() {
        return companies;
    }
}
