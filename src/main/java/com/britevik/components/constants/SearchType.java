package com.britevik.components.constants;

/** How a product search was started; its value travels as the "searchType" extra of the result page. */
public enum SearchType {
    Keyword("keyword"), Category("category"), CompanyId("companyId"), All("all");

    private final String value;

    SearchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
