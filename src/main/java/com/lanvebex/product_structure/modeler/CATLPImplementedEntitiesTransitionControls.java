package com.lanvebex.product_structure.modeler;

import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicItf;
import com.lanvebex.platform.model.Oxid;
import com.lanvebex.platform.model.itf.nav.INavBus;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.itf.nav.INavBusProvider;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;
import com.lanvebex.platform.model.services.IdentificationServicesProvider;
import com.lanvebex.platform.model.services.NavigationServicesProvider;
import com.lanvebex.platform.model.services.links.LinkRelationInformation;
import com.lanvebex.vplm.ImplLinkManagementItf.interfaces.ICommonImplementLinkNavigationItf;
import com.lanvebex.vplm.ImplLinkManagementItf.services.CommonImplementLinkProvider;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.PropertyUtil;
import com.matrixone.vplm.teamengineeringparameter.itf.ITeamEngineeringTransitionControls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

/**
 * Lifecycle transition check that rejects promotion when any logical reference implemented by this
 * object, through implement links, sits in a state forbidden by the target state. Returns 0 to
 * accept and 1 to reject.
 */
public class CATLPImplementedEntitiesTransitionControls implements ITeamEngineeringTransitionControls {
	private static final XLogger _log = XLoggerFactory
			.getXLogger(CATLPImplementedEntitiesTransitionControls.class);
	private static final String _coma_str = ",";
	private static final String _empty_str = "";
	
	private static final String PRINTPOL_NOSELECT = "print policy $1";
	private static final String PRIVATE = "property[BaselineMappedPrivateState].value";
	private static final String INWORK = "property[BaselineMappedInWorkState].value";
	private static final String FROZEN = "property[BaselineMappedFrozenState].value";
	private static final String RELEASED = "property[BaselineMappedReleasedState].value";
	private static final String OBSOLETE = "property[BaselineMappedObsoleteState].value";
	/**
	 * Scratch map that is replaced for each newly loaded policy. The per-policy cache is the map
	 * below.
	 */
	private static Map<String, String> _ConceptualPhysicalStatesMap = null;
	/**
	 * Static cache keyed by policy name, shared across calls and never cleared.
	 */
	private static Map<String,Map<String, String>> _PolicyStatesMap = null;
	@Override
	public int runTransitionControl(Context context, String[] args) throws Exception {

		try {
			
			_log.debug("RejectIfAnyOfTheImplementedLogicalComponentNotOnTargetState");
			
			//Findme NavBusObject
			String objectIdCV = args[0];
			String targetState = args[1];

			String objIdPhysicalId = DomainObject.newInstance(context,objectIdCV).getInfo(context, "physicalid");
			Oxid tempOxid = IdentificationServicesProvider.getOxidService().getOxidFromPid(context, objIdPhysicalId);
			
			INavBusProvider navBusProvider = NavigationServicesProvider.getNavBusProvider();
		
			List<INavBusObject> bus = new ArrayList<>();
	
			INavBusObject myObject = navBusProvider.createNavBusObject(context, tempOxid);

			bus.add(myObject);
			
			IPLMDictionaryPublicFactory dPublicFac = new IPLMDictionaryPublicFactory() ;
			IPLMDictionaryPublicItf dPublicItf = dPublicFac.getDictionary();
			
			IPLMDictionaryPublicClassItf classeILink = dPublicItf.getClass(context, "RFLPLMImplementConnection");
			
			ICommonImplementLinkNavigationItf iCommonImplementLinkNavigationItf = CommonImplementLinkProvider.getCommonImplementLinkNavigationItf();
			List<List<String>> implementedList =  iCommonImplementLinkNavigationItf.getImplLinksFromImplementingReference(context, classeILink, bus);
						
			// The implementing-reference query takes a list of objects and returns one list of
			// links per input. Only one object is passed, so index 0 holds its links.
			List<String> LPLinks = implementedList.get(0);
			boolean ok = true;
			String rejectionHeader = "";
			if (!LPLinks.isEmpty()) {

				// All navigation options are off for this query.
				boolean[] mode = {false, false, false};
				List<LinkRelationInformation> logicals = iCommonImplementLinkNavigationItf.getImplementedFromListOfLinks(context, LPLinks, mode);
				for(LinkRelationInformation logical : logicals) {
					List<List<INavBus>> obj = logical.getPointedObjects();
					if (!obj.isEmpty()) {
						// Only the first group of pointed objects in each link is examined.
						List<INavBus> logs = obj.get(0); // is there only one back Logical reference?
						if (!logs.isEmpty()) {
							for (INavBus nav : logs) {
																
								IOxIdentifiable oxidizable = (IOxIdentifiable) nav;
								if (null != oxidizable) {
									Oxid oxidLogicalElement = oxidizable.getOxid();
									if (null != oxidLogicalElement) {
										String componentId = oxidLogicalElement.getPhysicalid();
										String typeLEStr = oxidLogicalElement.getType();
										String typeReferenceStr = "RFLVPMLogicalReference";
										IPLMDictionaryPublicClassItf typeLE = dPublicItf.getClass(context, typeLEStr);
										// Only kinds of RFLVPMLogicalReference are state-checked.
										// Other pointed types are skipped and do not block the
										// promotion.
										if ((null != typeLE) && (typeLE.isKindOf (context ,typeReferenceStr))) { // Is it a Logical Component?
											//Check for the state that is FORBIDDEN by the target state
											String mqlBusSelect = "print bus $1 select $2 $3 $4 $5 $6 dump";
											String[] busSelect = { componentId, 
																   DomainObject.SELECT_TYPE,
																   DomainObject.SELECT_NAME,
																   DomainObject.SELECT_REVISION,
																   DomainObject.SELECT_CURRENT,
																   DomainObject.SELECT_POLICY};

											// The dump output is comma separated in select order,
											// so current state and policy are the last two values,
											// counted from the end so that a comma in the type,
											// name or revision doesn't shift them.
											String[] busValues = MqlUtil.mqlCommand(context,
													mqlBusSelect, busSelect).split(_coma_str, -1);
											String forbiddenPhysicalState = getForbiddenStates(context,busValues[busValues.length - 1],targetState);			
											
											//Check if LE is on forbidden state
											if (Arrays.asList(forbiddenPhysicalState.split(_coma_str)).contains(busValues[busValues.length - 2])) {
											   // The first offender starts the list and later ones
											   // are appended on new lines, so every offending
											   // component appears in the notice.
											   if (ok) {
												   rejectionHeader = "- " + getObjDesc(context, componentId);
												   ok = false;
											   } else {
												   rejectionHeader = rejectionHeader + "\n- " + getObjDesc(context, componentId);
											   }
											}									
										}	else {
											System.out.println("*** RejectIfAnyOfTheImplementedLogicalComponentNotOnTargetState : Not a Logical Reference : Promotion OK");
										}
									}
								}
							}
						}
					}				
				
				}
			
			}
			
			if (ok) {
				return 0;
			} else {
				String strNoticeKey = "OOTBParameterization.LifecycleTransitionCheck.Notice.RejectIfAnyImplementedLogicalComponentNotOnTargetState";
				SendNotice(context, objectIdCV, strNoticeKey, rejectionHeader);
				return 1;
			}
		}
		catch(Exception e) { // logs the failure and rejects the transition
			_log.catching(e);
			e.printStackTrace(System.out);
			return 1;
		} 

	}
	
	/**
	 * Gets the list of not allowed physical state for a given physical state. The physical state must be a physical name like IN_WORK. 
	 * @param context the context
	 * @param policyname the policy name
	 * @param state physical state of the PLC
	 * @return a list of not allowed states separated by comma
	 */
	private String getForbiddenStates(Context context, String policyname, String state) {
		
		// A null map, meaning the query failed, falls through to the hard-coded physical state
		// names below.
		Map<String, String> myPolMap = getConceptualPhysicalStatesMap(context, policyname);
		
		if (null != myPolMap) {
			String privateState =  myPolMap.get(PRIVATE);
			String inworkState =  myPolMap.get(INWORK);
			String frozenState =  myPolMap.get(FROZEN);
			String releasedState =  myPolMap.get(RELEASED);
			String obsoleteState =  myPolMap.get(OBSOLETE);
			// Each state forbids the states before it plus obsolete; obsolete forbids all the
			// others. For example, a target of RELEASED forbids private, in-work, frozen and
			// obsolete.
			if ( state.equals (inworkState)){
				return (privateState + _coma_str + obsoleteState);
			}
			else if ( state.equals (frozenState)) {
				return (privateState + _coma_str + inworkState+ _coma_str +  obsoleteState);
			}
			else if ( state.equals (releasedState)){
				return (privateState + _coma_str + inworkState+ _coma_str + frozenState+ _coma_str + obsoleteState);
			}
			else if ( state.equals (obsoleteState)){
				return (privateState + _coma_str + inworkState+ _coma_str + frozenState+ _coma_str + releasedState);
			}
			else if ( state.equals (privateState)){
				// A sentinel that names no real state, so nothing is reported for a private
				// target.
				return "NoState";  //cannot move to private state  
			}
		}
		// Fallback used when the policy has no mapping or the state is unmapped. REMOVED is
		// forbidden here but absent from the mapped lists.
		if ( state.equals ("IN_WORK")){
			return ("REMOVED"+ _coma_str + "PRIVATE"+ _coma_str + "OBSOLETE");
		}
		else if ( state.equals ("FROZEN")) {
			return ("REMOVED"+ _coma_str +"PRIVATE"+ _coma_str + "IN_WORK"+_coma_str+  "OBSOLETE");
		}
		else if ( state.equals ("RELEASED")){
			return ("REMOVED" + _coma_str + "PRIVATE"+_coma_str + "IN_WORK"+_coma_str + "FROZEN"+ _coma_str + "OBSOLETE");
		}
		else if ( state.equals ("OBSOLETE")){
			return ("REMOVED" + _coma_str + "PRIVATE"+_coma_str + "IN_WORK"+_coma_str + "FROZEN"+ _coma_str + "RELEASED");
		}
		return _empty_str;
	}


	/**
	* Method to get the Conceptual to Physical mapping for a given policy state. 
	* @param context the context
	* @param policyname the policy name
	* @return map of the Conceptual to Physical mapping for a given policy state 
	*/
	private static synchronized Map<String, String> getConceptualPhysicalStatesMap(Context context, String policyname) {
		try{
			
			if (_ConceptualPhysicalStatesMap  == null){
				_ConceptualPhysicalStatesMap  = new HashMap<String, String>();
				}
			if (_PolicyStatesMap  == null){
				_PolicyStatesMap = new HashMap<String,Map<String, String>>();
				}
			Map<String, String> result = _PolicyStatesMap.get(policyname);			
			if (result == null) {
				String[] postargs = {policyname};
				String[] select = {
					PRIVATE, 
					INWORK, 
					FROZEN,
					RELEASED,
					OBSOLETE		
				};
				
				Map<String,String> myPolMap = MQLCommand.execWithBind(context,PRINTPOL_NOSELECT, postargs, select); 
				
				// each policy gets its own mapping in the cache
				_ConceptualPhysicalStatesMap  = new HashMap<String, String>();
				_ConceptualPhysicalStatesMap.put(PRIVATE, myPolMap.get(PRIVATE));
				_ConceptualPhysicalStatesMap.put(INWORK, myPolMap.get(INWORK));
				_ConceptualPhysicalStatesMap.put(FROZEN, myPolMap.get(FROZEN));
				_ConceptualPhysicalStatesMap.put(RELEASED, myPolMap.get(RELEASED));
				_ConceptualPhysicalStatesMap.put(OBSOLETE, myPolMap.get(OBSOLETE));
				
				_PolicyStatesMap.put(policyname, _ConceptualPhysicalStatesMap);
				result = _ConceptualPhysicalStatesMap ;
			}
			return result;
		}
		
		catch(Exception e) { // logs the failure and returns no mapping
			_log.catching(e);
			e.printStackTrace(System.out);
			return null;   
		}
	}	
	
	/**
	 * Create a message in a specific format to be sent to the end user.
	 * @param context the context
	 * @param strObjectID the id of the Object
	 * @param strKey the specific message id
	 * @param ImpactedEntities describe the entities associated with the impacted one
	  */
	   
    private void SendNotice( Context context, String strObjectID, String strKey, String ImpactedEntities ){
	    try {
	    	_log.debug("ImpactedEntities     = {}", ImpactedEntities );
	    	 String notice = EnoviaResourceBundle.getProperty(context,
				"emxVPLMAdministrationStringResource", context.getSession()
						.getLocale(),strKey);
	    	 
	    	 String noticeLimitation = EnoviaResourceBundle.getProperty(context,
				"emxVPLMAdministrationStringResource", context.getSession()
						.getLocale(),
				"OOTBParameterization.LifecycleTransitionCheck.Notice.GenericMessage");
	    	 
	    	notice = notice.replace("{0}", getObjDesc(context,strObjectID));
	    	
	    	String strWholeNotice = notice + "\n" + ImpactedEntities + "\n" + noticeLimitation;

	    	_log.debug("Sent notice : {}",strWholeNotice);
	    	
	    	MqlUtil.mqlCommand(context, "notice $1", new String[]{strWholeNotice});	    
	    } 
	    catch(Exception e) { 
	    	// does not break the process for notice
			_log.catching(e);
	    	return;
	    }
    }
        	
    /**
     * Get the object description in these format : NAME REV
     * @param context the context
     * @param objId CAN be an Id or a Physical Id
     * @return the description, or an empty string if nothing was found
     */
    private String getObjDesc(Context context, String objId) {
		String ret = ""; 
    	try {
			String mqlReturnSeparator =  "|";
			String vNameSelectable = "attribute[" + PropertyUtil.getSchemaProperty(context,"attribute_PLMEntity.V_Name") + "]";
			String titleSelectable = "attribute[" + PropertyUtil.getSchemaProperty(context,"attribute_Title") + "]";
			String[] selectArgs = {objId, "type.kindOf", "name", "revision", vNameSelectable, titleSelectable, mqlReturnSeparator};
    	
			String strResultImpacted = MqlUtil.mqlCommand(context, "print bus $1 select $2 $3 $4 $5 $6 dump $7", selectArgs);
			// The index is taken from the trimmed text but used on the untrimmed string, so
			// leading whitespace in the output shifts every field.
			int objNameDebut  = strResultImpacted.trim().indexOf('|');

			if (objNameDebut == -1) // no thing found
				return ret;
			
			// type.kindof - name- Revision - V_Name - Title
			int objNameFin       = strResultImpacted.indexOf('|',objNameDebut+1);
			int objRevisionFin   = strResultImpacted.indexOf('|',objNameFin+1);
			int objVNameFin      = strResultImpacted.indexOf('|',objRevisionFin+1);
			
			// get the string from each selects
			String objKindOf   = strResultImpacted.substring(0, objNameDebut);				
			String objName     = strResultImpacted.substring(objNameDebut + 1 , objNameFin);
			String objRevision = strResultImpacted.substring(objNameFin + 1, objRevisionFin );
			String objVName    = strResultImpacted.substring(objRevisionFin + 1,objVNameFin);
			String objTitle    = strResultImpacted.substring(objVNameFin + 1);
			
			if (objKindOf.indexOf("PLMEntity") != -1 ) // PLM Entity V_Name
			{
				if (objVName.equals("")) // V_Name empty
					// if V_Name was not filled then use the Name
					ret = objName + " " + objRevision;
				else 
					ret = objVName + " " + objRevision;
			}
			else
			{
				if (objTitle.equals("")) // Title was empty
					// if title was not filled then use the Name
					ret = objName + " " + objRevision;
				else 
					ret = objTitle + " " + objRevision;
			}
    	} catch (MatrixException e) {
    	}
    	return ret;
    }

}
