/*
 * Ranks red envelopes against a payment amount, comparing getRedPackAMT and money after passing
 * both through BigDecimalCal.null2Zero.
 */
package com.cymevio.igas.utils.netrequest;

import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.BigDecimalCal;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeUtil {
    /**
     * Returns the envelope with the largest amount strictly below money and keeps the first one on
     * ties; e.g. amounts 5, 10, 10, 20 with money 15 give the first 10. Returns null for a null or
     * empty list or when no envelope is below money.
     */
    public static RedEnvelopePojo getTruthRedEnvelope(List<RedEnvelopePojo> redEnvelopePojoList,String money){
        RedEnvelopePojo temp=null;
        if(redEnvelopePojoList==null||redEnvelopePojoList.size()==0){
            return temp;
        }else {

            for(int i= 0;i<redEnvelopePojoList.size();i++){
                // The test is strictly less than, so an envelope equal to money does not qualify.
                if(BigDecimalCal.null2Zero(redEnvelopePojoList.get(i).getRedPackAMT()).compareTo(BigDecimalCal.null2Zero(money))==-1){
                    if(temp==null){
                        temp=redEnvelopePojoList.get(i);
                    }else {
                        if(BigDecimalCal.null2Zero(redEnvelopePojoList.get(i).getRedPackAMT()).compareTo(BigDecimalCal.null2Zero(temp.getRedPackAMT()))==1){
                            temp=redEnvelopePojoList.get(i);
                        }
                    }
                }
            }

            return temp;

        }

    }
    /**
     * Reorders without dropping anything: envelopes below money come first, then those equal or
     * above, each group kept in list order; e.g. 20, 5, 15 with money 15 gives 5, 20, 15. Null or
     * empty input returns null.
     */
    public static List<RedEnvelopePojo> getTruthRedEnvelopeList(List<RedEnvelopePojo> redEnvelopePojoList,String money){


        if(redEnvelopePojoList==null||redEnvelopePojoList.size()==0){
            return null;
        }else {

            List<RedEnvelopePojo> truthList = new ArrayList<RedEnvelopePojo>();
            for(int i= 0;i<redEnvelopePojoList.size();i++){
                if(BigDecimalCal.null2Zero(redEnvelopePojoList.get(i).getRedPackAMT()).compareTo(BigDecimalCal.null2Zero(money))==-1){
                    truthList.add(redEnvelopePojoList.get(i));
                }
            }

            for(int i= 0;i<redEnvelopePojoList.size();i++){
                if(BigDecimalCal.null2Zero(redEnvelopePojoList.get(i).getRedPackAMT()).compareTo(BigDecimalCal.null2Zero(money))!=-1){
                    truthList.add(redEnvelopePojoList.get(i));
                }
            }

            return truthList;

        }

    }

}
