/*
 * Form data for an agent application: contact details, company, device number and address, all
 * held as strings.
 */
package com.valrerix.lemon.request.agent;

public class AgentApplyRequest {

    public String phone;
    public String name;
    public String qq;
    public String company_name;
    public String device_num;
    public String province;
    public String city;
    public String area;
    public String addr;
}
