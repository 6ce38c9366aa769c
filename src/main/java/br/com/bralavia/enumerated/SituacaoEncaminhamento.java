/*
 * Values of EncaminhamentoSpu.situacao, stored by name, so renaming a constant orphans saved rows.
 */
package br.com.bralavia.enumerated;

public enum SituacaoEncaminhamento {
    
    Encaminhado, Recebido, Cancelado;
    
}
